/*
 * Holds shared preference keys, request codes, header names, limits and directory names as
 * compile-time constants. It also holds an enum whose string form is a directory name.
 */
package com.zenrarel.qualiacmodule;

public class ModuleConstants {
    // These keys are used to retrieve our preferences from the SharedPreferences
    public static final String KEY_SHARED_PREFERENCES_BARCODE_AUTOMATIC_SCAN = "KEY_SHARED_PREFERENCES_BARCODE_AUTOMATIC_SCAN";
    public static final String KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_HEIGHT = "KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_HEIGHT";
    public static final String KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_WIDTH = "KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_WIDTH";
    public static final String KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_COLLAPSE = "KEY_SHARED_PREFERENCES_BARCODE_RECTANGLE_COLLAPSE";
    public static final String KEY_SHARED_PREFERENCES_CAMERA_PICTURE_SIZE = "KEY_SHARED_PREFERENCES_CAMERA_PICTURE_SIZE";
    public static final String KEY_SHARED_PREFERENCES_CAMERA_PREVIEW_SIZE = "KEY_SHARED_PREFERENCES_CAMERA_PREVIEW_SIZE";
    public static final String KEY_SHARED_PREFERENCES_ENABLE_DEBUG_LOGS = "KEY_SHARED_PREFERENCES_ENABLE_DEBUG_LOGS";
    public static final String KEY_SHARED_PREFERENCES_DEBUG_LOGS_FILE_PATH = "KEY_SHARED_PREFERENCES_DEBUG_LOGS_FILE_PATH";
    /**
     * Unlike the keys above, whose values repeat their own names, this key's stored value is a
     * dotted string.
     */
    public static final String KEY_SHARED_PREFERENCES_FCM_ID = "com.zenrarel.firebase_intance_id";

    // These keys are used to store variables in the SharedPreferences
    public static final String KEY_USER_ID_PREF = "USER_ID_PREF";
    public static final String KEY_USER_URL_PREF = "USER_URL_PREF";

    /**
     * Dotted key strings for a user id and a server URL, separate from the USER_*_PREF keys above.
     */
    public static final String KEY_RESTRICTIONS_USER = "com.cegid.connections.Account.UserID";
    public static final String KEY_RESTRICTIONS_URL = "com.cegid.connections.ServerURL";

    // Permission request codes
    public static final int PERMISSIONS_CAMERA = 3002;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3001;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE_AND_CAMERA = 3003;

    // These keys are used while taking and recovering photos from the camera and gallery
    public static final int REQUEST_CODE_CAPTURE_PICTURE = 8998;
    public static final int REQUEST_CODE_FROM_GALLERY = 8999;

    // Name of the debug build type
    public static final String BUILD_TYPE_DEBUG = "debug";

    // URL parameter names
    public static final String URL_PARAM_ACTION = "action";
    public static final String URL_PARAM_LOST_P_USER = "PARAM";
    public static final String URL_PARAM_LOST_P_KEY = "KEY";

    // Header names of the access and module tokens
    public static final String DASHED_ACCESS_TOKEN_HEADER_ID = "com-cegid-auth-accesstoken";
    public static final String DASHED_MODULE_TOKEN_HEADER_ID = "com-cegid-xrpu-moduletoken";
    public static final String ACCESS_TOKEN_HEADER_ID = "com.zenrarel.auth.accesstoken";
    public static final String MODULE_TOKEN_HEADER_ID = "com.zenrarel.moduletoken";

    //Form builder
    public static final int MAX_AUTO_COMPLETE_FIELD_ITEM = 10;
    public static final int MAX_AUTO_COMPLETE_FIELD_ITEM_TABLET = 20;

    //File manager
    public static final String MULTIPART_GED_ID = "GedInfosAsJson";
    public final static String CGD_LOG_PREFIX = "CGDLOG_";

    /**
     * Each constant carries a camel-case directory name that differs from the constant's own name.
     * toString returns that dirName, so JOBS prints as "jobs" and DEPARTMENT_ALLOCATIONS as
     * "departmentAllocations".
     */
    public enum FileDirNameEnum {
        REQUISITIONS("requisitions"),
        JOBS("jobs"),
        INVENTORIES("inventories"),
        FLEETS("fleets"),
        INDICATORS("indicators"),
        TASKS("tasks"),
        DEPARTMENT_ALLOCATIONS("departmentAllocations"),
        EXPENSE_REPORTS("expenseReports"),
        EXPENSES_VALIDATION("expensesValidation"),
        SIGNATURES("signatures"),
        ZENRAREL_DOCUMENTS("zenrarelDocuments");

        /**
         * Set once by the constructor and never reassigned in this enum, so each constant's
         * directory name is fixed.
         */
        private String dirName;

        FileDirNameEnum(String dirName) {
            this.dirName = dirName;
        }

        /**
         * Because of this override, string concatenation and String.valueOf give the directory
         * name, while name() still gives the constant name: "EXPENSE_REPORTS" versus
         * "expenseReports".
         */
        @Override
        public String toString() {
            return dirName;
        }

        /**
         * Returns the same value as toString, for callers that want the directory name explicitly.
         */
        public String getDirName() {
            return dirName;
        }
    }}
