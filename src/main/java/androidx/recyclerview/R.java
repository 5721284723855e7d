package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int layoutManager = 0x7f04036e;
        public static final int spanCount = 0x7f040501;
        public static final int stackFromEnd = 0x7f040510;
        public static final int reverseLayout = 0x7f0404bc;
        public static final int fastScrollEnabled = 0x7f0401fc;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0401ff;
        public static final int fastScrollVerticalTrackDrawable = 0x7f040200;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0401fd;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0401fe;
        public static final int recyclerViewStyle = 0x7f0404b4;
    }

    public static final class id {
        private id() {}

        public static final int item_touch_helper_previous_elevation = 0x7f09020d;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation,
                android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                attr.fastScrollEnabled,
                attr.fastScrollHorizontalThumbDrawable,
                attr.fastScrollHorizontalTrackDrawable,
                attr.fastScrollVerticalThumbDrawable,
                attr.fastScrollVerticalTrackDrawable,
                attr.layoutManager,
                attr.reverseLayout,
                attr.spanCount,
                attr.stackFromEnd,
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    }

    public static final class dimen {
        private dimen() {}
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070113;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070114;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070115;
        public static final int fastscroll_default_thickness = 0x7f07009a;
        public static final int fastscroll_margin = 0x7f07009b;
        public static final int fastscroll_minimum_range = 0x7f07009c;
    }
}
