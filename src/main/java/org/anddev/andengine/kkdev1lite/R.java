package org.anddev.andengine.kkdev1lite;

public final class R {
    public static final class array {
        public static final int new_in_version_changes = 2131099649;
        public static final int new_in_version_versioncode = 2131099648;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class id {
        public static final int btn_get_involved = 2131165184;
        public static final int tv_listrow_example_name = 2131165185;
        public static final int tv_listrow_examplegroup_name = 2131165186;
    }

    public static final class layout {
        public static final int list_examples = 2130903040;
        public static final int listrow_example = 2130903041;
        public static final int listrow_examplegroup = 2130903042;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int btn_get_involved_caption = 2131034113;
        public static final int dialog_benchmark_submit_message = 2131034118;
        public static final int dialog_benchmark_submit_title = 2131034117;
        public static final int dialog_benchmarks_submit_please_message = 2131034120;
        public static final int dialog_benchmarks_submit_please_title = 2131034119;
        public static final int dialog_first_app_launch_message = 2131034115;
        public static final int dialog_first_app_launch_title = 2131034114;
        public static final int dialog_modplayerexample_loading_to_external_message = 2131034122;
        public static final int dialog_modplayerexample_loading_to_external_title = 2131034121;
        public static final int dialog_new_in_this_version_title = 2131034116;
        public static final int example_analogonscreencontrol = 2131034136;
        public static final int example_analogonscreencontrols = 2131034137;
        public static final int example_animatedsprites = 2131034138;
        public static final int example_augmentedreality = 2131034139;
        public static final int example_augmentedrealityhorizon = 2131034140;
        public static final int example_autoparallaxbackground = 2131034141;
        public static final int example_benchmark_animation = 2131034188;
        public static final int example_benchmark_particlesystem = 2131034189;
        public static final int example_benchmark_physics = 2131034190;
        public static final int example_benchmark_shapemodifier = 2131034191;
        public static final int example_benchmark_sprite = 2131034192;
        public static final int example_benchmark_tickertext = 2131034193;
        public static final int example_boundcamera = 2131034142;
        public static final int example_changeabletext = 2131034143;
        public static final int example_collisiondetection = 2131034144;
        public static final int example_colorkeytexturesourcedecorator = 2131034145;
        public static final int example_coordinateconversion = 2131034146;
        public static final int example_customfont = 2131034147;
        public static final int example_digitalonscreencontrol = 2131034148;
        public static final int example_easefunction = 2131034149;
        public static final int example_fixedstepphysics = 2131034150;
        public static final int example_game_racer = 2131034195;
        public static final int example_game_snake = 2131034194;
        public static final int example_imageformats = 2131034151;
        public static final int example_line = 2131034152;
        public static final int example_loadtexture = 2131034153;
        public static final int example_menu = 2131034154;
        public static final int example_modplayer = 2131034155;
        public static final int example_movingball = 2131034156;
        public static final int example_multiplayer = 2131034157;
        public static final int example_multitouch = 2131034158;
        public static final int example_music = 2131034159;
        public static final int example_particlesystemcool = 2131034162;
        public static final int example_particlesystemnexus = 2131034163;
        public static final int example_particlesystemsimple = 2131034164;
        public static final int example_pathmodifier = 2131034161;
        public static final int example_pause = 2131034160;
        public static final int example_physics = 2131034165;
        public static final int example_physicsjump = 2131034167;
        public static final int example_physicsremove = 2131034168;
        public static final int example_physicsrevolutejoint = 2131034166;
        public static final int example_rectangle = 2131034169;
        public static final int example_repeatingspritebackground = 2131034170;
        public static final int example_shapemodifier = 2131034171;
        public static final int example_shapemodifierirregular = 2131034172;
        public static final int example_sound = 2131034173;
        public static final int example_splitscreen = 2131034174;
        public static final int example_sprite = 2131034175;
        public static final int example_spriteremove = 2131034176;
        public static final int example_strokefont = 2131034177;
        public static final int example_submenu = 2131034178;
        public static final int example_text = 2131034179;
        public static final int example_textmenu = 2131034180;
        public static final int example_textureoptions = 2131034181;
        public static final int example_tickertext = 2131034183;
        public static final int example_tmxtiledmap = 2131034182;
        public static final int example_touchdrag = 2131034184;
        public static final int example_unloadtexture = 2131034185;
        public static final int example_updatetexture = 2131034186;
        public static final int example_zoom = 2131034187;
        public static final int examplegroup_advanced = 2131034131;
        public static final int examplegroup_audio = 2131034130;
        public static final int examplegroup_background = 2131034132;
        public static final int examplegroup_benchmark = 2131034135;
        public static final int examplegroup_game = 2131034134;
        public static final int examplegroup_modifier_and_animation = 2131034124;
        public static final int examplegroup_multiplayer = 2131034127;
        public static final int examplegroup_other = 2131034133;
        public static final int examplegroup_particlesystems = 2131034126;
        public static final int examplegroup_physics = 2131034128;
        public static final int examplegroup_simple = 2131034123;
        public static final int examplegroup_text = 2131034129;
        public static final int examplegroup_touch = 2131034125;
    }

    public static final class xml {
        public static final int backgroundobj = 2130968576;
        public static final int game_words = 2130968577;
        public static final int info = 2130968578;
        public static final int menu_head = 2130968579;
    }
}
