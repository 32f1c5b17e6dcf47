/*
 * Times a block in wall-clock milliseconds and logs the elapsed time with the id. begin must run
 * before end, because end reads m1.
 */
package com.braretro.util;

import org.apache.log4j.Logger;

public class Performance {
    static Logger logger = Logger.getLogger(Performance.class);
    String id;
    Long m1,m2;
    public Performance(String id){
        this.id = id;
    }
    public static void log(Long m1, Long m2, String id) {
        // With m1=1000 and m2=1250, this logs a tab, 250, a tab and then the id.
        logger.info("\t" + (m2-m1)+"\t"+id);
    }
    public static void log(Long m1, Long m2, String id, String msg) {
        logger.info("\t" + (m2-m1)+"\t"+id+"\t"+msg);
    }
    public void begin(){
        m1 = System.currentTimeMillis();
    }
    public void end(){
        m2 = System.currentTimeMillis();
        log(m1, m2, id);
    }
    public void end(String msg){
        m2 = System.currentTimeMillis();
        log(m1, m2, id, msg);
    }


}
