/*
 * Declares only public static final String constants, with no methods or state; other classes read
 * them by name. The constant names group them by keyboard, menu, offer, language and clock,
 * payment, calendar and communal screens. Several constants in different groups hold the same
 * string, so code keyed by one of them matches code keyed by the other.
 */
package plfx.screen;

public class FxId {

	public static final String COMMON_ADVPLACE_PREFIX = "advPane";
	
	/*========================================================================*/
	/* FX ID																  */
	/*========================================================================*/

	public static final String SHELL_GRID_CONTENT =  "content";

	/**
	 * KBD_LETTER_PREFIX and KBD_DIGIT_PREFIX hold short stems ("let", "d"), while the other
	 * keyboard constants hold whole button names.
	 */
	public static final String KBD_LETTER_PREFIX = "let";
	public static final String KBD_DIGIT_PREFIX = "d";
	public static final String KBD_BTN_SPACE = "spaceButton";
	public static final String KBD_BTN_SET1 = "set1Button";
	public static final String KBD_BTN_SET2 = "set2Button";
	public static final String KBD_BTN_SET3 = "set3Button";
	public static final String KBD_BTN_CAPS = "capsButton";
	public static final String KBD_BTN_CLEAR = "clearButton";
	public static final String KBD_BTN_CLEAR_LAST = "clearLastButton";
	public static final String KBD_BTN_ENTER = "enterButton";
	public static final String KBD_BTN_NEXT_SET = "nextSet";

	/**
	 * MENU_BTN_BACK and MENU_BTN_EXIT hold the same strings as OFFER_BTN_BACK/OFFER_BTN_CLOSE and
	 * PAY_BTN_BACK/PAY_BTN_EXIT, so a lookup with any of these resolves to the same id.
	 */
	public static final String MENU_BTN_BACK = "backButton";
	public static final String MENU_BTN_EXIT = "exitButton";
	public static final String MENU_BTN_BROWSE_PREV = "browsePrevButton";
	public static final String MENU_BTN_BROWSE_NEXT = "browseNextButton";
	public static final String MENU_BTN_HELP = "helpButton";
	public static final String MENU_BTN_OFFER = "offerButton";
	public static final String MENU_BTN_SEARCH_PAY = "searchPayButton";
	public static final String MENU_BTN_SEARCH_SRV = "searchServiceButton";	

	public static final String OFFER_BTN_BACK = "backButton";
	/**
	 * OFFER_BTN_CLOSE holds "exitButton", the same value as MENU_BTN_EXIT and PAY_BTN_EXIT.
	 */
	public static final String OFFER_BTN_CLOSE = "exitButton";
	public static final String OFFER_WAIT_PANE =  "waitPane";
	
	public static final String NEXT_LANG_BUTTON = "nextlang";
	public static final String SELECT_LANG_BUTTON = "selectlang";
	public static final String LANG_CHANGE_BUTTON = "lang-change-btn";
	public static final String TIMER_LABLE = "timer";
	public static final String TIMER_DATE = "date";
	public static final String ACTION_BUTTON = "action";

	public static final String MENU_PREDEF_HOT_PREFIX = "hot"; // for hot services
	public static final String MENU_PREDEF_SRV_PREFIX = "service"; // for simple services
	public static final String MENU_PREDEF_MIX_PREFIX = "mixed"; // for mixed services
	public static final String MENU_PREDEF_GRP_PREFIX = "group"; // for groups
	public static final String MENU_PREDEF_PREVGRP_PREFIX = "prevgroup"; // for prev group	
	/**
	 * Unlike the five PREFIX constants above, these two hold complete names.
	 */
	public static final String MENU_LIST_MIX = "mixedList";
	public static final String MENU_LIST_MIX_GRID = "mixedGrid";
	
	public static final String PAY_NAVIGATION = "navigation";
	
	/**
	 * Only back and exit repeat the menu and offer values; the other four pay button strings occur
	 * nowhere else in this class.
	 */
	public static final String PAY_BTN_BACK = "backButton";
	public static final String PAY_BTN_EXIT = "exitButton";
	public static final String PAY_BTN_NEXT = "nextButton";
	public static final String PAY_BTN_EXTRA = "extraButton";
	public static final String PAY_BTN_EDIT = "editButton";
	public static final String PAY_BTN_COMM = "commButton";
	
	public static final String PAY_LABEL_TITLE = "headerLabel";
	public static final String PAY_LABEL_INFO = "infoLabel";
	
	public static final String PAY_LABEL_COMM = "commLabel";
	public static final String PAY_LABEL_LOGO = "logo-label";
	public static final String PAY_LABEL_SERVICE_NAME = "serviceName";

	/**
	 * PAY_CONFIRM_TITLE_PREFIX and PAY_GROUP_TITLE_PREFIX both hold "elementTitle".
	 */
	public static final String PAY_CONFIRM_TITLE_PREFIX = "elementTitle";	
	public static final String PAY_CONFIRM_TITLE_VALUE = "elementValue";
	
	/**
	 * PAY_INFO_MESSAGE and PAY_INPUT_LABEL_MESSAGE both hold "messageLabel".
	 */
	public static final String PAY_INFO_MESSAGE = "messageLabel";
	
	/**
	 * The title and view values equal PAY_CASH_LABEL_TITLE and PAY_CASH_LABEL_VIEW ("titleLabel",
	 * "viewLabel").
	 */
	public static final String PAY_NUMERIC_LABEL_ERROR = "errorLabel";
	public static final String PAY_NUMERIC_LABEL_TITLE = "titleLabel";
	public static final String PAY_NUMERIC_LABEL_VIEW = "viewLabel";
	
	public static final String PAY_INPUT_LABEL_MESSAGE = "messageLabel";

	/**
	 * "help" is also how "helpPane" begins, so a startsWith test on PAY_SELECTOR_HELP_PREFIX alone
	 * also accepts ids that begin with PAY_SELECTOR_HELP_PANE_PREFIX.
	 */
	public static final String PAY_SELECTOR_BTN_PREFIX = "selector"; 
	public static final String PAY_SELECTOR_HELP_PREFIX = "help"; 
	public static final String PAY_SELECTOR_HELP_PANE_PREFIX = "helpPane"; 
	
	public static final String PAY_CARD_IMAGE = "cardView";	

	public static final String PAY_GROUP_TITLE_PREFIX = "elementTitle";
	public static final String PAY_GROUP_CONTENT_PREFIX = "elementContent";	

	public static final String PAY_CASH_BTN_CBC = "cbcButton";
	public static final String PAY_CASH_LABEL_SUM_VALUE = "sumLabel";

	/**
	 * Cash sums come in TITLE/VALUE pairs whose strings share a stem: "sumInTitle" with
	 * "sumInLabel", and likewise for Out, Com, Min, Max, Change and Need.
	 */
	public static final String PAY_CASH_LABEL_SUM_IN_TITLE = "sumInTitle";
	public static final String PAY_CASH_LABEL_SUM_IN_VALUE = "sumInLabel";	
	public static final String PAY_CASH_LABEL_SUM_OUT_TITLE = "sumOutTitle";
	public static final String PAY_CASH_LABEL_SUM_OUT_VALUE = "sumOutLabel";	
	public static final String PAY_CASH_LABEL_SUM_COM_TITLE = "sumComTitle";
	public static final String PAY_CASH_LABEL_SUM_COM_VALUE = "sumComLabel";
	
	public static final String PAY_CASH_LABEL_SUM_MIN_TITLE = "sumMinTitle";	
	public static final String PAY_CASH_LABEL_SUM_MIN_VALUE = "sumMinLabel";
	public static final String PAY_CASH_LABEL_SUM_MAX_TITLE = "sumMaxTitle";	
	public static final String PAY_CASH_LABEL_SUM_MAX_VALUE = "sumMaxLabel";
	
	public static final String PAY_CASH_LABEL_SUM_CHANGE_TITLE = "sumChangeTitle";	
	public static final String PAY_CASH_LABEL_SUM_CHANGE_VALUE = "sumChangeLabel";	
	public static final String PAY_CASH_LABEL_SUM_NEED_TITLE = "sumNeedTitle";	
	public static final String PAY_CASH_LABEL_SUM_NEED_VALUE = "sumNeedLabel";	
	
	/**
	 * The donate value and PAY_CASH_LABEL_SUM_VALUE have no TITLE partner.
	 */
	public static final String PAY_CASH_LABEL_SUM_DONATE_VALUE = "sumDonateLabel";
	
	public static final String PAY_CASH_LABEL_TITLE = "titleLabel";
	public static final String PAY_CASH_LABEL_VIEW = "viewLabel";	
	
	/**
	 * These hold lower-case strings with no separator, unlike the camel-case strings used by most
	 * other groups.
	 */
	public static final String PAY_CHANGE_BTN_TOCASH = "tocash";	
	public static final String PAY_CHANGE_BTN_TOPIN = "topin";
	public static final String PAY_CHANGE_BTN_TOSERVICE = "toservice";
	
	public static final String PAY_CHANGE_LABEL_CHANGE = "changelabel";
	
	public static final String PAY_CHANGE_COMPLETE = "completePane";
	public static final String PAY_CHANGE_CANCEL = "cancelPane";
	
	/**
	 * CALENDAR_DAY_OF_WEEK holds "calendarWeek". Each of the other calendar strings repeats its
	 * constant name in camel case.
	 */
	public static final String CALENDAR_DAY = "calendarDay";
	public static final String CALENDAR_MONTH_PREV = "calendarMonthPrev";
	public static final String CALENDAR_MONTH_NEXT = "calendarMonthNext";
	public static final String CALENDAR_YEAR_PREV = "calendarYearPrev";
	public static final String CALENDAR_YEAR_NEXT = "calendarYearNext";
	public static final String CALENDAR_MONTH_YEAR = "calendarMonthYear";
	public static final String CALENDAR_MONTH = "calendarMonth";
	public static final String CALENDAR_YEAR = "calendarYear";
	public static final String CALENDAR_DAY_OF_WEEK = "calendarWeek";	
	
	/**
	 * The first value is the second with "not" in front, so an endsWith test on
	 * COMMUNAL_SELECTED_CONTENT matches both ids.
	 */
	public static final String COMMUNAL_NOTSELECTED_CONTENT = "notseletctedContent";
	public static final String COMMUNAL_SELECTED_CONTENT = "seletctedContent";
	public static final String COMMUNAL_SUMM = "communalSumm";
	public static final String COMMUNAL_COMM = "communalComm";
	public static final String COMMUNAL_TOTAL = "communalTotal";
	public static final String COMMUNAL_MESSAGE = "communalMessage";
}
