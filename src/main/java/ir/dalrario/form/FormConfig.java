/*
 * Plain mutable settings for one form field. FormManager switches on type to pick the field class,
 * uses entries as the choices for the two spinner types, and passes the whole object to the new
 * field through setConfig.
 */
package ir.dalrario.form;

public class FormConfig {
    /**
     * Choices for the spinner types: a null or zero-length array makes FormManager return null for
     * those types instead of building a field.
     */
    public CharSequence[] entries;
    public int max;
    public int min;
    public int repeatable;
    public int isRequired;
    /**
     * Must be set before createForm, which throws NullPointerException when it is null.
     */
    public String type;
    public String defaultValue;
    public String icon;
    public String image;
    public String color;
    public String regex;

    /**
     * String values compared exactly against type in FormManager's switch.
     */
    public static class Type {
        public static final String TEXT = "text";
        public static final String TEXT_PASSWORD = "text_password";
        public static final String NUMBER_PASSWORD = "number_password";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String NUMBER = "number";
        public static final String SWITCH = "switch";
        public static final String CHECK_BOX = "check_box";
        public static final String SPINNER = "spinner";
        public static final String SPINNER_MULTI_SELECT = "spinner_multi_select";
        public static final String PICKER_NUMBER = "picker_number";
        public static final String PICKER_TIME = "picker_time";
        public static final String PICKER_DATE = "picker_date";
        public static final String PICKER_COLOR = "picker_color";
        public static final String PICKER_PICTURE = "picture";
        public static final String PICKER_BARCODE = "barcode";
        public static final String PICKER_FILE = "file";
        public static final String TEXT_MULTI_LINE = "text_multi_line";
        public static final String MOBILE = "mobile";
        public static final String PICKER_GENDER = "picker_gender";
    }

}
