package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130969203;
        public static int fastScrollHorizontalThumbDrawable = 2130969204;
        public static int fastScrollHorizontalTrackDrawable = 2130969205;
        public static int fastScrollVerticalThumbDrawable = 2130969206;
        public static int fastScrollVerticalTrackDrawable = 2130969207;
        public static int layoutManager = 2130969520;
        public static int recyclerViewStyle = 2130969915;
        public static int reverseLayout = 2130969922;
        public static int spanCount = 2130970217;
        public static int stackFromEnd = 2130970233;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165338;
        public static int fastscroll_margin = 2131165339;
        public static int fastscroll_minimum_range = 2131165340;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165365;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165366;
        public static int item_touch_helper_swipe_escape_velocity = 2131165367;

        private dimen() {
        }
    }

    public static final class id {
        private id() {
        }

        public static int item_touch_helper_previous_elevation = 2131296893;
    }

    public static final class styleable {
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969520, 2130969922, 2130970217, 2130970233};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
