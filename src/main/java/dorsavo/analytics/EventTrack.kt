/*
 * Collects each tracked user action name as a compile-time String constant, grouped by screen
 * prefix such as Fulfillment, Burger_menu, Run or Login. Callers put one of these into
 * TrackEvent.name and hand the event to a StatisticsTracker; nothing here holds state or runs
 * code. Being const val, each value is inlined where it is used, so an edited value only takes
 * effect in callers that are recompiled.
 */
package dorsavo.analytics

/**
 * Action names used as TrackEvent.name. The string values are what gets reported, so renaming a
 * constant changes nothing sent, but editing a value reports the event under a new name. Keep the
 * values distinct, because two constants sharing one value would merge two different actions into
 * one event.
 */
object EventTrack {
    /**
     * Each value keeps the constant's words, with only the first letter capitalised and the words
     * joined by underscores.
     */
    const val TUTORIAL_OPENED = "Tutorial_opened"
    /**
     * Fulfillment values cover the fulfillment screen: flashlight, closing, toasts, package
     * selection, per-item swipe actions and the timer running out.
     */
    const val FULFILLMENT_FLASHLIGHT = "Fulfillment_flashlight"
    const val FULFILLMENT_CLOSED = "Fulfillment_closed"
    const val FULFILLMENT_MARK_AS_FULFILLED = "Fulfillment_mark_as_fulfilled"
    const val FULFILLMENT_TOAST_ALREADY_SCANNED_ITEM = "Fulfillment_toast_already_scanned_item"
    const val FULFILLMENT_TOAST_METRC_SCANNING_BARCODE = "Fulfillment_toast_metrc_scanning_barcode"
    const val FULFILLMENT_PACKAGES_LINK_PRESSED = "Fulfillment_packages_link_pressed"
    const val FULFILLMENT_PACKAGE_SELECTION_ITEM = "Fulfillment_package_selection_item"
    const val FULFILLMENT_PACKAGE_SELECTION_FULFILLED = "Fulfillment_package_selection_fulfilled"
    const val FULFILLMENT_PACKAGE_SELECTION_CLOSED = "Fulfillment_package_selection_closed"
    const val FULFILLMENT_ITEM_SWIPE_DELETE_PRESSED = "Fulfillment_item_swipe_delete_pressed"
    const val FULFILLMENT_ITEM_SWIPE_ADD_PRESSED = "Fulfillment_item_swipe_add_pressed"
    const val FULFILLMENT_ITEM_DELETE_POPUP_CLOSED = "Fulfillment_item_delete_popup_closed"
    const val FULFILLMENT_TIME_OVER = "Fulfillment_time_over"
    /**
     * Bag and Burger_menu values cover the bag views and each side-menu entry, including opening
     * and closing the menu.
     */
    const val BAG_HISTORY = "Bag_history"
    const val BAG_ITEMS_STATISTICS = "Bag_items_statistics"
    const val BURGER_MENU_CLOSED = "Burger_menu_closed"
    const val BURGER_MENU_OPENED = "Burger_menu_opened"
    const val BURGER_MENU_BAG = "Burger_menu_bag"
    const val BURGER_MENU_SETTINGS = "Burger_menu_settings"
    const val BURGER_MENU_MY_SHIFT = "Burger_menu_my_shift"
    const val BURGER_MENU_MY_RUN = "Burger_menu_my_run"
    const val BURGER_MENU_ORDERS = "Burger_menu_orders"
    const val BURGER_MENU_LOGOUT = "Burger_menu_logout"
    /**
     * This value is separate from Burger_menu_logout, so a dismissed logout popup is reported
     * under its own name.
     */
    const val LOG_OUT_POPUP_CLOSED = "Log_out_popup_closed"
    const val BAG_HISTORY_BACK = "Bag_history_back"
    /**
     * Order profile values name each contact action (call, SMS, copy number) separately, so they
     * are counted apart.
     */
    const val ORDER_PROFILE_BACK = "Order_profile_back"
    const val ORDER_PROFILE_CALL_CLIENT = "Order_profile_call_client"
    const val ORDER_PROFILE_SEND_SMS_CLIENT = "Order_profile_send_sms_client"
    const val ORDER_PROFILE_COPY_NUMBER = "Order_profile_copy_number"
    const val ORDER_PROFILE_ITEM_DETAILS_LINK_PRESSED = "Order_profile_item_details_link_pressed"
    const val ORDER_PROFILE_CHECK_OUT = "Order_profile_check_out"
    const val ORDER_PROFILE_NOT_AT_HOME = "Order_profile_not_at_home"
    /**
     * Run values cover the run tabs and the start, arrival, stop and history actions.
     */
    const val RUN_ORDER_DELIVERED_NEXT_ORDER = "Run_order_delivered_next_order"
    const val RUN_TAB_ROUTE = "Run_tab_route"
    const val RUN_TAB_LEDGER = "Run_tab_ledger"
    const val RUN_ARRIVED = "Run_arrived"
    const val RUN_START_DELIVERY = "Run_start_delivery"
    const val RUN_STOP_DELIVERY = "Run_stop_delivery"
    const val RUN_HISTORY = "Run_history"
    /**
     * Pending_orders values cover the pending list, including its barcode scanner and toast.
     */
    const val PENDING_ORDERS_FLASHLIGHT = "Pending_orders_flashlight"
    const val PENDING_ORDERS_START_RUN = "Pending_orders_start_run"
    const val PENDING_ORDERS_SCAN = "Pending_orders_scan"
    const val PENDING_ORDERS_SCAN_BARCODE_CLOSED = "Pending_orders_scan_barcode_closed"
    const val PENDING_ORDERS_TOAST_SCAN_ITEM = "Pending_orders_toast_scan_item"
    const val PENDING_ORDERS_ORDER_PRESSED = "Pending_orders_order_pressed"
    const val LEDGER_ORDER_STATISTICS = "Ledger_order_statistics"
    const val LEDGER_ORDER_PRESSED = "Ledger_order_pressed"
    /**
     * SHIFTS_MORE and SHIFTS_MORE_POINT have different values, so they are reported as two
     * actions.
     */
    const val SHIFTS_MORE = "Shifts_more"
    const val SHIFTS_MORE_POINT = "Shifts_more_point"
    const val SHIFTS_OPEN_SHIFT = "Shifts_open_shift"
    const val SHIFTS_SUBMIT_AMOUNT = "Shifts_submit_amount"
    const val SHIFTS_CLOSE_SHIFT = "Shifts_close_shift"
    const val SHIFTS_OPEN_CLOSE_BACK = "Shifts_open_close_back"
    const val ORDERS_TAB_ACCEPTED = "Orders_tab_accepted"
    const val ORDERS_TAB_PENDING = "Orders_tab_pending"
    const val ORDERS_ORDER_SWIPE = "Orders_order_swipe"
    const val ORDERS_ORDER_PRESSED = "Orders_order_pressed"
    const val FORGOT_PASSWORD_SEND_REQUEST = "Forgot_password_send_request"
    const val FORGOT_PASSWORD_BACK = "Forgot_password_back"
    /**
     * Activation values cover device activation: office list, vehicle choice, driver assignment
     * and register reassignment.
     */
    const val ACTIVATION_BACK = "Activation_back"
    const val ACTIVATION_REASSIGN_REGISTER = "Activation_reassign_register"
    const val ACTIVATION_REASSIGN_REGISTER_POPUP_CLOSED = "Activation_reassign_register_popup_closed"
    const val ACTIVATION_OFFICE_LIST_CLOSED = "Activation_office_list_closed"
    const val ACTIVATION_VEHICLE_SELECTED = "Activation_vehicle_selected"
    const val ACTIVATION_ASSIGN_DRIVER = "Activation_assign_driver"
    const val ACTIVATION_ACTIVATE_NEW_DEVICE = "Activation_activate_new_device"
    const val LOGIN_LOGIN_BUTTON = "Login_login_button"
    const val LOGIN_FORGOT_PASSWORD = "Login_forgot_password"
    const val LOGIN_NEED_HELP = "Login_need_help"
    const val LOGIN_WATCH_VIDEO = "Login_watch_video"
    /**
     * PIN stays upper case in this value, which breaks the single-capital pattern used by the
     * values above.
     */
    const val PIN_ENTERED = "PIN_entered"

    /**
     * Location values come in shown/pressed pairs, so the number of prompts shown can be compared
     * with the number acted on.
     */
    const val LOCATION_TURN_ON_LOCATION_SHOWN = "Location_turn_on_location_shown"
    const val LOCATION_TURN_ON_LOCATION_PRESSED = "Location_turn_on_location_pressed"
    const val LOCATION_ALLOW_LOCATION_ACCESS_SHOWN = "Location_allow_location_access_shown"
    const val LOCATION_ALLOW_LOCATION_ACCESS_PRESSED = "Location_allow_location_access_pressed"

    /**
     * Unlike the rest, this value has a space and no screen prefix, and it is reported exactly as
     * written.
     */
    const val NAVIGATION_FAILED = "Failed navigation"
}
