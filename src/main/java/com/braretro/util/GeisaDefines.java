/*
 * Holds the application's shared constants as public static final fields of an interface. It
 * groups return codes and buffer sizes, file-system and web paths built by concatenation from a
 * few roots, and XML tag and attribute names for program, config, users and index files. It also
 * holds request parameter names and the text shown on web pages and in the desktop editor. Every
 * field is a compile-time constant, so classes compiled against it keep the old values until they
 * are recompiled.
 */
package com.braretro.util;

/**
 * Constant holder; classes implement it to use these names unqualified, as Copier and
 * BraretroDomParser do.
 */
public interface GeisaDefines {


  /** Application global name (also used as root directory) */
  public static final String APPLICATION_NAME="DIT-GEISA";

  
  /** Defines if we want to debug this application or not. It shows debug messages to console, so it sould be set to "false" in a productive system (if there is a "production environment"...)
    */
  public final static boolean DEBUG=true;
  
  /**
   * These three levels are numbered 1 to 3 in this order, so they can be compared by size.
   */
  public final static int WARNING=1;
  public final static int ERROR=2;
  public final static int FATAL_ERROR=3;
  public final static String SP=" ";
  public final static String TAB="\t";
  /**
   * Every Copier.copy method returns one of these two values; RET_ERROR means an exception was
   * caught inside the method.
   */
  public final static int RET_OK=0;
  public final static int RET_ERROR=-1;
  /** General buffer size for copying byte (DataInputStream) data. You can also use PipedInputStream/PipedOutputStream */
  public final static int BUFFERSIZE = 16*1024;
  /** Default value: MD's table number of entries (realistic number to avoid hash table to grow too much) */
  public final static int VECTOR_INITIAL_CAPACITY_FOR_MULTIPART_DOCS=10;
  /** Default value: 5 */
  public final static int VECTOR_CAPACITY_INCREMENT_FOR_MULTIPART_DOCS=5;
  /**
   * Each INITIAL_CAPACITY constant pairs with the CAPACITY_INCREMENT after it, matching the two
   * arguments of the Vector(int, int) constructor. With 20 and 10, capacity grows 20, 30, 40.
   */
  public final static int VECTOR_INITIAL_CAPACITY_FOR_STEPS=20;
  public final static int VECTOR_CAPACITY_INCREMENT_FOR_STEPS=10;
  public final static int VECTOR_INITIAL_CAPACITY_FOR_GROUPS=20;
  public final static int VECTOR_CAPACITY_INCREMENT_FOR_GROUPS=10;
  public final static int VECTOR_INITIAL_CAPACITY_FOR_PROGRAMS=20;
  public final static int VECTOR_CAPACITY_INCREMENT_FOR_PROGRAMS=10;
  /** Number of times (tries) we are going to consider a "Connection refused" network exception to be temporary (so the system wait for a while and then retries the connexion NETWORK_TRIES times and only then it says Error)
    */
  public final static int NETWORK_TRIES=10;
  /** Default server socket value regarding Autoflush mode of the socket's Streams */
  public final static boolean AUTOFLUSH=true;

	/**
	 * CONFIG_FILE and INDEX_FILE are bare names. The three names after CONFIG_FILE start with a
	 * slash because they are appended directly to a directory: TEMPLATES_DIR + TEMPLATE_FILE gives
	 * /home/geisa/public_html/programas/templates/template.xml.
	 */
	public final static String CONFIG_FILE = "config.xml";
	public final static String TEMPLATE_FILE = "/template.xml";
	public final static String HEADING_FILE = "/heading";
	public final static String INDEX_HD_FILE = "/headingIndex";
	public final static String INDEX_FILE = "index.xml";

	//
	// WEB DIRS

	/** the path of the root directory known by the WEB server **/
	public final static String WEB_GEISA_PATH = "/~geisa";

	/** the path of the apps directory known by the WEB server **/
	public final static String WEB_PROGRAMS_PATH = WEB_GEISA_PATH + "/programas";

	/** the path of the templates directory known by the WEB server **/
	public final static String WEB_TEMPLATES_PATH = WEB_PROGRAMS_PATH + "/templates";

	/** the path of the servlets known by the WEB server **/
	public final static String WEB_SERVLETS_PATH = "/geisa";
	
	//
	// ROOT DIR

	/** the path of the root directory known by the file system **/
	public final static String ROOT_DIR = "/home/geisa";
	
	//
	// LOCAL DIRS

	public final static String LOG_DIR = ROOT_DIR + "/log";
	/**
	 * Every local path derives from ROOT_DIR, so changing ROOT_DIR moves all of them; for example,
	 * USERS_FILE becomes ROOT_DIR + /conf/users.xml.
	 */
	public final static String CONF_DIR = ROOT_DIR + "/conf";
	public final static String PUBLIC_DIR = ROOT_DIR + "/public_html";
	public final static String PROGRAMS_DIR = PUBLIC_DIR + "/programas";
	/**
	 * INDEX_FILE has no leading slash, so the separator is added here, giving
	 * /home/geisa/public_html/programas/index.xml.
	 */
	public final static String PROGRAMS_INDEX = PROGRAMS_DIR + "/" + INDEX_FILE;
	public final static String TEMPLATES_DIR = PROGRAMS_DIR + "/templates";
	public final static String PROGRAMS_TEMPLATE = TEMPLATES_DIR + TEMPLATE_FILE;
	/**
	 * HEADING_FILE and INDEX_HD_FILE carry no extension, so these two paths end without one.
	 */
	public final static String PROGRAMS_HEADING = TEMPLATES_DIR + HEADING_FILE;
	public final static String INDEX_HEADING = TEMPLATES_DIR + INDEX_HD_FILE;
	public final static String USERS_FILE = CONF_DIR + "/users.xml";

	public static final String PROPERTY_NAME="name";
	public static final String PROPERTY_ASSISTANT="assistant";
	public static final String PROPERTY_SPEAKER="speaker";

	/**
	 * Root element name and its attribute names for a program document. Changing any of them
	 * changes the XML that is read and written wherever these constants are used.
	 */
	public static final String ROOT_TAG_NAME="ISABELprogram";
	public static final String ROOT_ATTRIBUTE_AUTHOR="author";
	public static final String ROOT_ATTRIBUTE_DATE="date";
	public static final String ROOT_ATTRIBUTE_LOCATION="location";
	public static final String ROOT_ATTRIBUTE_URL="url";
	public static final String ROOT_ATTRIBUTE_TITLE="title";

	public static final String HEADING_TAG_NAME="Heading";

	public static final String STEP_TAG_NAME="Step";
	public static final String STEP_ATTRIBUTE_USERNAMES="usernames";
	public static final String STEP_ATTRIBUTE_TYPE="type";
	public static final String STEP_TYPE_PRIMARY="primary";
	public static final String STEP_TYPE_SECONDARY="secondary";
	/**
	 * Both names alias STEP_TYPE_SECONDARY, so changing that value changes them too.
	 */
	public static final String STEP_SCPGEN_TYPE=STEP_TYPE_SECONDARY;
	public static final String STEP_SLDGEN_TYPE=STEP_TYPE_SECONDARY;
	public static final String STEP_PROPERTY_TAG_NAME = "StepProperty";
	public static final String STEP_PROPERTY_TIME = "Time";
	public static final String STEP_PROPERTY_ID = "ID";
	/**
	 * Some step property names contain spaces (Screen Format, Site Codes, Show Arrows), while the
	 * matching INPUT_NAME_* values drop them, for example ScreenFormat. The two sets cannot be
	 * used in place of each other.
	 */
	public static final String STEP_PROPERTY_SCREENFORMAT = "Screen Format";
	public static final String STEP_PROPERTY_BACKGROUND = "Background";
	public static final String STEP_PROPERTY_PRESENTATION = "Presentation";
	public static final String STEP_PROPERTY_SITECODES = "Site Codes";
	public static final String STEP_PROPERTY_PRODUCER = "Producer";
	public static final String STEP_PROPERTY_ACTION = "Action";
	public static final String STEP_PROPERTY_PAGE = "Page";
	public static final String STEP_PROPERTY_SHOWARROWS = "Show Arrows";
	public static final String STEP_PROPERTY_PAGE_DEFAULT_VALUE = "local";
	/**
	 * Site codes and producers share the same single pipe character as their delimiter, held in
	 * two constants so either can change on its own.
	 */
	public static final String STEP_PROPERTY_SITECODES_DELIMITER = "|";
	public static final String STEP_PROPERTY_PRODUCER_DELIMITER = "|";

	// This list does not contain "macro" site codes like +VC, only the "micro" ones
	public static final String SITE_CODES_LIST = "SMm,SMp,TID,UBU,UC3M,UM,UPC,UPC1,UPC2,UPM,UPNA,UPV,US,UV";

	// VIDEO MODES
	public static final String VIDEO_MODES_LIST = "NO VIDEO,ONE,TWO,THREE,FOUR,NINE,3+1,25 VIDEOS,LECTURE(S),LECTURE(M),LECTURE(B),DEMO,WHITEBOARD,DEMOS+Q,QUESTIONS 1+1,QUESTIONS 5+1,WHITEBOARD+Q";

	// Config file
	public static final String CFG_ROOT_TAG_NAME = "config";
	/**
	 * In the config file vocabulary, the CFG_CONST_* values are upper case and the CFG_MODE_*
	 * values are lower case. CFG_MODE_TYPE and STEP_ATTRIBUTE_TYPE hold the same string, type.
	 */
	public static final String CFG_CONST_TAG_NAME = "const";
	public static final String CFG_CONST_BASESLIDE = "BASESLIDE";
	public static final String CFG_CONST_IMGSIZE = "IMGSIZE";
	public static final String CFG_CONST_NUMCOLS = "NUMCOLS";
	public static final String CFG_CONST_NAME = "NAME";
	public static final String CFG_CONST_BACKDIR = "BACKDIR";
	public static final String CFG_CONST_KEYNAME = "KEYNAME";
	public static final String CFG_CONST_FONT = "FONT";
	public static final String CFG_CONST_FONTSIZE = "FONTSIZE";
	public static final String CFG_CONST_RGBTEXT = "RGBTEXT";
	public static final String CFG_MODE_TAG_NAME = "mode";
	public static final String CFG_MODE_SCP_MODE = "scp_mode";
	public static final String CFG_MODE_TYPE = "type";
	public static final String CFG_MODE_TYPE_WITH_PRES="presentation";
	public static final String CFG_MODE_TYPE_WITH_BACKG="background";

	// USERS FILE
	public static final String USERS_ROOT_TAG_NAME="users";
	/**
	 * USERS_USER_ATTRIBUTE_NAME and PROPERTY_NAME hold the same string, name, but are separate
	 * constants.
	 */
	public static final String USERS_USER_TAG_NAME="user";
	public static final String SUPER_USER_NAME="administrator";
	public static final String USERS_USER_ATTRIBUTE_USERNAME="username";
	public static final String USERS_USER_ATTRIBUTE_PASSWORD="password";
	public static final String USERS_USER_ATTRIBUTE_NAME="name";

	// INDEX FILE
	public static final String INDEX_ROOT_TAG_NAME="index";
	public static final String INDEX_GROUP_TAG_NAME="group";
	public static final String INDEX_PROGRAM_TAG_NAME="program";
	public static final String INDEX_GROUP_ATTRIBUTE_NAME="name";
	/**
	 * Group and program elements both use the attribute uri, held in two constants so either can
	 * change alone.
	 */
	public static final String INDEX_GROUP_ATTRIBUTE_URI="uri";
	public static final String INDEX_PROGRAM_ATTRIBUTE_DATE="date";
	public static final String INDEX_PROGRAM_ATTRIBUTE_URI="uri";
	public static final String INDEX_PROGRAM_ATTRIBUTE_CONFIG="config";

	// SCP Commands
	public static final String SCP_CMD_USERS="-users";
	/**
	 * Every SCP command string starts with a hyphen.
	 */
	public static final String SCP_CMD_MODE="-mode";
	public static final String SCP_CMD_SHOWARROWS="-showarrows";
	public static final String SCP_CMD_PAGE="-page";
	public static final String SCP_CMD_PRES="-pres";
	public static final String SCP_CMD_SLIDE="-slide";

	// Parameters
	public static final String PARAM_PROGRAM="program";
	/**
	 * PARAM_CONFIG, INDEX_PROGRAM_ATTRIBUTE_CONFIG and CFG_ROOT_TAG_NAME are all the string config
	 * but are separate constants, so changing one leaves the others as they are.
	 */
	public static final String PARAM_CONFIG="config";
	public static final String PARAM_DEST="dest";
	public static final String PARAM_FILE="file";
	public static final String PARAM_USERNAME="username";
	public static final String PARAM_PASSWORD="password";
	public static final String PARAM_CONT="cont";
	public static final String PARAM_END="end";
	public static final String PARAM_AUTH="auth";
	public static final String PARAM_CMD="cmd";

	public static final String PARAM_CMD_MKDIR="mkdir";

	// Labels shown by the web page
	public static final String LABEL_TIME="Hora";
	public static final String LABEL_ID="ID";
	public static final String LABEL_SCREENFORMAT="Modo Video";
	public static final String LABEL_BACKGROUND="Fondo";
	/**
	 * This label contains a <br> tag, so it displays as intended only when written into HTML.
	 */
	public static final String LABEL_PRESENTATION="Presentación<br>MS PowerPoint";
	public static final String LABEL_SITECODES="Sitio";
	public static final String LABEL_PRODUCER="Ponente";
	public static final String LABEL_ACTION="Descripción";
	/**
	 * Each INPUT_NAME_* pairs with the LABEL_* of the same suffix above; keep the two lists in
	 * step when adding a field.
	 */
	public static final String INPUT_NAME_TIME="Time";
	public static final String INPUT_NAME_ID="ID";
	public static final String INPUT_NAME_SCREENFORMAT="ScreenFormat";
	public static final String INPUT_NAME_BACKGROUND="Background";
	public static final String INPUT_NAME_PRESENTATION="Presentation";
	public static final String INPUT_NAME_SITECODES="SiteCodes";
	public static final String INPUT_NAME_PRODUCER="Producer";
	public static final String INPUT_NAME_ACTION="Action";
	public static final String LABEL_SUBMIT="Enviar";
	public static final String LABEL_FINALIZE="Terminar";

	// States of the step editor window
	public static final int ST_AUTH=0;
	public static final int ST_EDITION=1;
	public static final int ST_END=2;

	// FILE WRITER
	public final static String FILE_WRITER_SERVLET="geisa.FileWriter";
	public final static String FILE_WRITER_LOGIN="FILE_WRITER_LOGIN_PLACEHOLDER";
	public final static String FILE_WRITER_PASSWORD="FILE_WRITER_PASSWORD_PLACEHOLDER";
	/**
	 * The _OK_ texts end with a colon and the _KO_ texts do not.
	 */
	public final static String FILE_WRITER_OK_FILE="Fichero Recibido Correctamente:";
	public final static String FILE_WRITER_OK_FOLDER="Directorio Creado Correctamente:";
	public final static String FILE_WRITER_KO_PARSEPARAM="ERROR Analizando Parámetros";
	public final static String FILE_WRITER_KO_AUTH="ERROR de Autenticación";
	public final static String FILE_WRITER_KO_PARSEXML="ERROR XML Mal Formado";
	public final static String FILE_WRITER_KO_CREATEFOLDER="ERROR Creando Directorio";

	/**
	 * HTML_HEADER opens html and body, and HTML_FOOTER closes both, so a page must emit the two
	 * together. The background image path is relative, ../~geisa/img/bwbackg.gif, so it resolves
	 * against the page's own URL.
	 */
	public static final String HTML_HEADER="<html><title>DIT-GEISA: Gestión de Eventos de ISABEL</title><body bgcolor=\"#ffffff\" background=\"../~geisa/img/bwbackg.gif\" text=\"#000000\" link=\"#0000ff\" vlink=\"#0000a0\" alink=\"#ff0000\">";
	public static final String HTML_FOOTER="</body></html>";
	/**
	 * Each *_BEGIN string opens tags that the matching *_END closes in reverse order; for example,
	 * h1, center and font are closed by font, center and h1.
	 */
	public static final String HTML_FORMAT_HEADING_BEGIN = "<h1><center><font color=\"#e00000\" size=+20>";
	public static final String HTML_FORMAT_HEADING_END = "</font></center></h1>";
	public static final String HTML_FORMAT_PROGRAM_PROPERTY_BEGIN="<i><font color=\"#208020\">";
	public static final String HTML_FORMAT_PROGRAM_PROPERTY_END="</font></i>";
	public static final String HTML_FORMAT_TABLE_TEXT_BEGIN="<font size=\"+2\" color=\"#000080\">";
	public static final String HTML_FORMAT_TABLE_TEXT_END="</font>";
	/**
	 * The pieces are joined at compile time. The \n breaks only shape the page source, since HTML
	 * treats them as white space.
	 */
	public static final String SPEAKERS_AGENT_HELP_MSG="<p><br><ul>A continuaci&oacute;n se presentan sus intervenciones.</ul>\n"+
		"<ul>Para guardar los cambios pulse el bot&oacute;n [Enviar]</ul>\n"+
		"<ul>El botón [Enviar] sólo guarda los cambios de una intervención.</ul>\n"+
		"</br>";


	// GUI

	public static final String OPEN_EVT="OPEN";
	public static final String NEW_EVT="NEW";
	public static final String NEW_GROUP_EVT="NEW_GROUP";

	public static final String MESSAGE_STR="Mensaje";

	/**
	 * Menu and button captions shown in the editor; changing one alters only the displayed text,
	 * not the event strings above.
	 */
	public static final String CANCEL_STR="Cancelar";
	public static final String FILE_MENU_LABEL="Archivo";
	public static final String CREATE_STR="Crear";
	public static final String OPEN_STR="Abrir";
	public static final String OPEN_LABEL_STR="Programa";
	public static final String SUBMIT_STR="Enviar Fuente";
	public static final String UPDATE_STR="Actualizar Fuente";
	public static final String RELOAD_STR="Recargar";
	public static final String QUIT_STR="Salir";
	public static final String EDIT_MENU_LABEL="Edicion";
	public static final String NEW_STR="Nuevo";
	public static final String NEW_GROUP_STR="Nuevo Grupo";
	public static final String CUT_STR="Cortar";
	public static final String COPY_STR="Copiar";
	public static final String PASTE_STR="Pegar";
	public static final String DEL_STR="Eliminar";
	public static final String SORT_MENU_LABEL="Ordenación";
	public static final String MOVE_UP_STR="Mover Antes";
	public static final String ACTION_MENU_LABEL="Vista";
	public static final String EXPAND_STR="Expandir";
	public static final String COLLAPSE_STR="Colapsar";

	/**
	 * Three separate boolean constants share one declaration line.
	 */
	public static final boolean MESSAGE_TEXT_EDITABLE=false,SOURCE_TEXT_EDITABLE=true,TREE_EDITABLE=true;

	/**
	 * The answers to this question are the three SUBMIT_CONFIRM_OPTION strings, numbered 1 to 3.
	 */
	public static final String SUBMIT_CONFIRM_MESSAGE="Al enviar la fuente, los cambios en el modelo realizados despues de la última actualización se perderán.\n"
		+ "¿Desea continuar el envío?";
	public static final String SUBMIT_CONFIRM_OPTION1="Sí, Enviar";
	public static final String SUBMIT_CONFIRM_OPTION2="Actualizar y Enviar";
	public static final String SUBMIT_CONFIRM_OPTION3="Cancelar Envío";
	public static final String SUBMIT_WINDOW_TITLE="Confirmación de Envío";

	public static final String NEWFORM_URI_STR="Nombre de Fichero";
	public static final String NEWFORM_GROUP_STR="Grupo";
	public static final String NEWFORM_DATE_STR="Fecha";
	public static final String NEWFORM_TITLE_STR="Título";
	public static final String NEWFORM_LOCATION_STR="Lugar";
	public static final String NEWFORM_AUTHOR_STR="Autor";
	public static final String NEWFORM_ERROR_CREATING="No se pudo crear el programa nuevo";

	/**
	 * All five form field widths are 15; each is its own constant, so one can change without the
	 * others.
	 */
	public static final int NEWFORM_URI_LENGTH=15;
	public static final int NEWFORM_DATE_LENGTH=15;
	public static final int NEWFORM_TITLE_LENGTH=15;
	public static final int NEWFORM_LOCATION_LENGTH=15;
	public static final int NEWFORM_AUTHOR_LENGTH=15;

}
