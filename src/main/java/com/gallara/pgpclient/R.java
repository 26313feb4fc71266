package com.gallara.pgpclient;

public final class R {
    public static final class attr {
        public static final int border_color=0x7f010004;
        public static final int border_width=0x7f010003;
        public static final int drawableRight=0x7f010005;
        public static final int dropMode=0x7f010006;
        /** List hint
         */
        public static final int hint=0x7f010007;
        /**  The size of the star image 
         */
        public static final int starImageSize=0x7f010008;
        /**  The number of stars to display 
         */
        public static final int starCount=0x7f010009;
        /**  The drawable for an unrated star 
         */
        public static final int starEmpty=0x7f01000a;
        /**  The drawable for a rated star 
         */
        public static final int starFill=0x7f01000b;
        public static final int layout_auto_baseheight=0x7f010001;
        public static final int layout_auto_basewidth=0x7f010000;
        /** Metro divider size 
         */
        public static final int metro_divider=0x7f010002;
    }
    public static final class color {
        public static final int transparent=0x7f070000;
    }
    public static final class drawable {
        public static final int abcd=0x7f020000;
        public static final int benhuan=0x7f020001;
        public static final int bselect=0x7f020002;
        public static final int c1=0x7f020003;
        public static final int c2=0x7f020004;
        public static final int clear=0x7f020005;
        public static final int clear_button_eff=0x7f020006;
        public static final int clear_checked=0x7f020007;
        public static final int clickebk=0x7f020008;
        public static final int clickecorners_bg=0x7f020009;
        public static final int colorpicker=0x7f02000a;
        public static final int colorpicker_button_eff=0x7f02000b;
        public static final int colorpicker_checked=0x7f02000c;
        public static final int cone=0x7f02000d;
        public static final int coordinatesystem=0x7f02000e;
        public static final int copy=0x7f02000f;
        public static final int copyon=0x7f020010;
        public static final int copyon_eff=0x7f020011;
        public static final int corners_bg=0x7f020012;
        public static final int cry=0x7f020013;
        public static final int cylinder=0x7f020014;
        public static final int d2=0x7f020015;
        public static final int diamond=0x7f020016;
        public static final int dihedron=0x7f020017;
        public static final int dl=0x7f020018;
        public static final int dlbj=0x7f020019;
        public static final int down=0x7f02001a;
        public static final int drop=0x7f02001b;
        public static final int edit_bg_shape=0x7f02001c;
        public static final int ellipse=0x7f02001d;
        public static final int ellipsoid=0x7f02001e;
        public static final int englishgrid=0x7f02001f;
        public static final int erase=0x7f020020;
        public static final int erase_button_eff=0x7f020021;
        public static final int erase_checked=0x7f020022;
        public static final int et=0x7f020023;
        public static final int fieldgrid=0x7f020024;
        public static final int fileundo=0x7f020025;
        public static final int fivepointstar=0x7f020026;
        public static final int hand=0x7f020027;
        public static final int handon=0x7f020028;
        public static final int handon_eff=0x7f020029;
        public static final int headphoto=0x7f02002a;
        public static final int hexagon=0x7f02002b;
        public static final int ic_action_search=0x7f02002c;
        public static final int isocelestriangle=0x7f02002d;
        public static final int jihe=0x7f02002e;
        public static final int kongbai=0x7f02002f;
        public static final int kongg=0x7f020030;
        public static final int left=0x7f020031;
        public static final int linestyle=0x7f020032;
        public static final int linestyle_button_eff=0x7f020033;
        public static final int linestyle_checked=0x7f020034;
        public static final int list=0x7f020035;
        public static final int login_box=0x7f020036;
        public static final int mutiline=0x7f020037;
        public static final int octahedron=0x7f020038;
        public static final int pageadd=0x7f020039;
        public static final int pagedown=0x7f02003a;
        public static final int pageup=0x7f02003b;
        public static final int parabola=0x7f02003c;
        public static final int parabola1=0x7f02003d;
        public static final int parallelogram=0x7f02003e;
        public static final int pen=0x7f02003f;
        public static final int pen_button_eff=0x7f020040;
        public static final int pen_check=0x7f020041;
        public static final int pen_checked=0x7f020042;
        public static final int pentagon=0x7f020043;
        public static final int play=0x7f020044;
        public static final int quit=0x7f020045;
        public static final int racebutton=0x7f020046;
        public static final int ratbar_good=0x7f020047;
        public static final int rectangle=0x7f020048;
        public static final int rectangularparallelopiped=0x7f020049;
        public static final int redo=0x7f02004a;
        public static final int redo_button_eff=0x7f02004b;
        public static final int redo_checked=0x7f02004c;
        public static final int redown=0x7f02004d;
        public static final int right=0x7f02004e;
        public static final int righttriangle=0x7f02004f;
        public static final int screenmove=0x7f020050;
        public static final int screenmove_eff=0x7f020051;
        public static final int screenmoveon=0x7f020052;
        public static final int select=0x7f020053;
        public static final int send=0x7f020054;
        public static final int send_button_eff=0x7f020055;
        public static final int send_checked=0x7f020056;
        public static final int setback=0x7f020057;
        public static final int setbutton=0x7f020058;
        public static final int settext=0x7f020059;
        public static final int settingform=0x7f02005a;
        public static final int smallquit=0x7f02005b;
        public static final int smallselect=0x7f02005c;
        public static final int smallsend=0x7f02005d;
        public static final int smile=0x7f02005e;
        public static final int sss=0x7f02005f;
        public static final int starcclient=0x7f020060;
        public static final int staroff=0x7f020061;
        public static final int staron=0x7f020062;
        public static final int sxg=0x7f020063;
        public static final int sxgaa=0x7f020064;
        public static final int tetrahedron=0x7f020065;
        public static final int trapezoid=0x7f020066;
        public static final int triangularprism=0x7f020067;
        public static final int ttt=0x7f020068;
        public static final int tzg=0x7f020069;
        public static final int undo=0x7f02006a;
        public static final int undo_button_eff=0x7f02006b;
        public static final int undo_checked=0x7f02006c;
        public static final int up=0x7f02006d;
        public static final int whaitboard=0x7f02006e;
    }
    public static final class id {
        public static final int BenHuan=0x7f050045;
        public static final int Cone=0x7f050052;
        public static final int CoordinateSystem=0x7f05004a;
        public static final int Cylinder=0x7f05004e;
        public static final int Diamond=0x7f050043;
        public static final int Dihedron=0x7f050053;
        public static final int Ellipsoid=0x7f05004f;
        public static final int EnglishGrid=0x7f05004b;
        public static final int FieldGrid=0x7f050049;
        public static final int FivePointStar=0x7f050047;
        public static final int Hexagon=0x7f050048;
        public static final int IsocelesTriangle=0x7f050041;
        public static final int Octahedron=0x7f050051;
        public static final int Parallelogram=0x7f05003f;
        public static final int Pentagon=0x7f050046;
        public static final int Rectangle=0x7f050042;
        public static final int RectangularParallelopiped=0x7f05004c;
        public static final int RightTriangle=0x7f050040;
        public static final int Tetrahedron=0x7f05004d;
        public static final int Trapezoid=0x7f050044;
        public static final int TriangularPrism=0x7f050050;
        public static final int answerSendButton=0x7f05002d;
        public static final int appcontent=0x7f050035;
        public static final int backimage=0x7f050024;
        public static final int bottomButtonsWrap=0x7f05001f;
        public static final int circle=0x7f05003d;
        public static final int clearButton=0x7f050026;
        public static final int color_list1=0x7f050031;
        public static final int color_list2=0x7f050032;
        public static final int colorpickerButton=0x7f050027;
        public static final int copy=0x7f050022;
        public static final int drawWrap=0x7f050016;
        public static final int dropview_edit=0x7f050033;
        public static final int dropview_image=0x7f050034;
        public static final int eraseButton=0x7f050025;
        public static final int eva_layout=0x7f050017;
        public static final int file_name=0x7f050037;
        public static final int flow_parent=0x7f050014;
        public static final int height=0x7f050003;
        public static final int icon=0x7f050036;
        public static final int id_tag_autolayout_margin=0x7f050002;
        public static final int id_tag_autolayout_padding=0x7f050001;
        public static final int id_tag_autolayout_size=0x7f050000;
        public static final int kong=0x7f050030;
        public static final int line=0x7f05003e;
        public static final int lines_wrap=0x7f050038;
        public static final int linestyleButton=0x7f050028;
        public static final int list=0x7f05003b;
        public static final int margin=0x7f050004;
        public static final int marginBottom=0x7f050005;
        public static final int marginLeft=0x7f050006;
        public static final int marginRight=0x7f050007;
        public static final int marginTop=0x7f050008;
        public static final int maxHeight=0x7f050010;
        public static final int maxWidth=0x7f050011;
        public static final int menu_settings=0x7f050056;
        public static final int minHeight=0x7f050012;
        public static final int minWidth=0x7f050013;
        public static final int move=0x7f050021;
        public static final int padding=0x7f050009;
        public static final int paddingBottom=0x7f05000a;
        public static final int paddingLeft=0x7f05000b;
        public static final int paddingRight=0x7f05000c;
        public static final int paddingTop=0x7f05000d;
        public static final int pageCurrent=0x7f05001d;
        public static final int pageDown=0x7f05001e;
        public static final int pageUp=0x7f05001c;
        public static final int pagemanage=0x7f05001b;
        public static final int parabola=0x7f050054;
        public static final int parabola1=0x7f050055;
        public static final int parent=0x7f05003a;
        public static final int path=0x7f050039;
        public static final int pen=0x7f05003c;
        public static final int penButton=0x7f050020;
        public static final int pgp_evaluated_element_dropedit=0x7f05001a;
        public static final int pgp_evaluated_element_rbar=0x7f050018;
        public static final int pgp_evaluated_element_score=0x7f050019;
        public static final int redoButton=0x7f05002a;
        public static final int redown=0x7f05002b;
        public static final int screenmove=0x7f050023;
        public static final int sendButton=0x7f05002c;
        public static final int sxg=0x7f05002f;
        public static final int textSize=0x7f05000e;
        public static final int tzg=0x7f05002e;
        public static final int undoButton=0x7f050029;
        public static final int width=0x7f05000f;
        public static final int wrap_content=0x7f050015;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int backimage=0x7f030001;
        public static final int color_picker=0x7f030002;
        public static final int edit_layout=0x7f030003;
        public static final int evaluate_item=0x7f030004;
        public static final int evalute_iv=0x7f030005;
        public static final int handselect=0x7f030006;
        public static final int line=0x7f030007;
        public static final int line_picker=0x7f030008;
        public static final int main=0x7f030009;
        public static final int pentype=0x7f03000a;
        public static final int pop_view=0x7f03000b;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class raw {
        public static final int a=0x7f040000;
        public static final int b=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f080002;
        public static final int RatingBar_good=0x7f080003;
        public static final int dialog=0x7f080000;
        public static final int login_iv_style=0x7f080004;
        public static final int login_ll_style=0x7f080005;
        public static final int login_tv_style=0x7f080006;
        public static final int mytheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] AutoLayout_Layout = {
            0x7f010000, 0x7f010001
        };
        public static final int AutoLayout_Layout_layout_auto_baseheight = 1;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 0;
        public static final int[] CircleImageView = {
            0x7f010003, 0x7f010004
        };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] DropEditText = {
            0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int DropEditText_drawableRight = 0;
        public static final int DropEditText_dropMode = 1;
        public static final int DropEditText_hint = 2;
        public static final int[] MetroLayout = {
            0x7f010002
        };
        public static final int MetroLayout_metro_divider = 0;
        public static final int[] RatingBarView = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int RatingBarView_starCount = 1;
        public static final int RatingBarView_starEmpty = 2;
        public static final int RatingBarView_starFill = 3;
        public static final int RatingBarView_starImageSize = 0;
    };
}
