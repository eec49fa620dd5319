package com.calveza;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int white = 0x7f060320;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f0800f7;
        public static int ic_launcher_foreground = 0x7f0800f8;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0d001c;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_adaptive_back = 0x7f0f0001;
        public static int ic_launcher_adaptive_fore = 0x7f0f0002;
        public static int ic_launcher_round = 0x7f0f0003;
        public static int ic_launcher_round_adaptive_back = 0x7f0f0004;
        public static int ic_launcher_round_adaptive_fore = 0x7f0f0005;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f12001c;
        public static int gcm_defaultSenderId = 0x7f120085;
        public static int google_api_key = 0x7f120086;
        public static int google_app_id = 0x7f120087;
        public static int google_crash_reporting_api_key = 0x7f120088;
        public static int google_storage_bucket = 0x7f120089;
        public static int project_id = 0x7f120104;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_ChipsFlix = 0x7f130059;
        public static int Theme_ChipsFlix = 0x7f130259;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int network_security_config = 0x7f150003;

        private xml() {
        }
    }
}
