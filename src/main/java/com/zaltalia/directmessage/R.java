package com.zaltalia.directmessage;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int colorPrimaryDark = 2131034158;
        public static int green = 2131034207;
        public static int green_light = 2131034208;
        public static int ic_launcher_background = 2131034211;
        public static int purple_200 = 2131034846;
        public static int purple_500 = 2131034847;
        public static int purple_700 = 2131034848;
        public static int teal_200 = 2131034861;
        public static int teal_700 = 2131034862;
        public static int white = 2131034866;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_background = 2131165313;
        public static int button_click_effect = 2131165314;
        public static int edit_text_background = 2131165321;
        public static int ic_back_button = 2131165572;
        public static int ic_launcher_foreground = 2131165578;
        public static int ic_share = 2131165587;
        public static int main_background = 2131165599;
        public static int phone_icon = 2131165660;
        public static int round_background = 2131165661;
        public static int round_background_click = 2131165662;
        public static int send_button_background = 2131165663;
        public static int splash_screen = 2131165664;
        public static int splash_screen_icon = 2131165665;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnSend = 2131230891;
        public static int cardView2 = 2131230896;
        public static int countryCode = 2131230928;
        public static int etMessage = 2131230977;
        public static int etPhoneNumber = 2131230978;
        public static int ivBackButton = 2131231032;
        public static int ivShare = 2131231033;
        public static int radioButton1 = 2131231151;
        public static int radioButton2 = 2131231152;
        public static int radioGroup = 2131231153;
        public static int rlLayout = 2131231163;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_send_images = 2131427357;
        public static int activity_send_message = 2131427358;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int NoActionBarTheme = 2131820848;
        public static int Theme_DirectMessage = 2131821087;

        private style() {
        }
    }

    private R() {
    }
}
