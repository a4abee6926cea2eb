package com.elteto.unitycallasjar;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 0x7f060006;
        public static final int app_id = 0x7f060007;
        public static final int app_name = 0x7f060008;
    }

    public static final class style {
        private style() {
        }

        public static final int BaseUnityTheme = 0x7f070000;
        public static final int UnityThemeSelector = 0x7f070001;
        public static final int UnityThemeSelector_Translucent = 0x7f070002;
        public static final int qk_game_style_loading = 0x7f070003;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int app_icon = 0x7f020000;
        public static final int qk_game_load01 = 0x7f020001;
        public static final int qk_game_load02 = 0x7f020002;
        public static final int qk_game_load03 = 0x7f020003;
        public static final int qk_game_load04 = 0x7f020004;
        public static final int qk_game_load05 = 0x7f020005;
        public static final int qk_game_load06 = 0x7f020006;
        public static final int qk_game_load07 = 0x7f020007;
        public static final int qk_game_load08 = 0x7f020008;
        public static final int qk_game_loadbg = 0x7f020009;
        public static final int qk_game_loading = 0x7f02000a;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int app_icon = 0x7f050000;
    }

    public static final class layout {
        private layout() {
        }

        public static final int qk_game_view_loading = 0x7f040000;
    }

    public static final class xml {
        private xml() {
        }

        public static final int cs_file_path = 0x7f080000;
        public static final int provider_paths = 0x7f080001;
    }

    public static final class id {
        private id() {
        }

        public static final int qk_img_loading = 0x7f030000;
    }
}
