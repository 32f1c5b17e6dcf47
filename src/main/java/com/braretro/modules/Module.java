package com.braretro.modules;

import com.braretro.util.ConfigException;

/**
 * Module.java
 *
 */

public interface Module extends ModuleInfo {
    /**
     * Return set of modules required.
     *
     * @return set of modules required
     */
    ModuleInfo[] getRequiredModules();

    /**
     * Return set of modules optional.
     *
     * @return set of modules optional
     */
    ModuleInfo[] getOptionalModules();

    /**
     * Initialize subsystem module
     * @throws ModuleInitializeException
     */
    void initialize() throws ModuleInitializeException;

    /**
     *  Configuration for module after a load of the proper classes
     *  @throws ConfigException
     */
    void configure() throws ConfigException;

    /**
     * Return module description.
     *
     * @return module description
     */
    String getDescription();

    /**
     * Return module producer.
     *
     * @return module producer
     */
    String getProducer();

    /**
     * Return module name.
     *
     * @return module name
     */
    String getName();
    
    /**
     *  getSubSystem.
     *
     *  @return String
     */
    String getSubSystem();
}
