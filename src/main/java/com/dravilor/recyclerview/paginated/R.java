package com.dravilor.recyclerview.paginated;

public final class R {
    public static final class attr {
        public static final int loadingEnabled = 0x7f04019d;
        public static final int loadingThreshold = 0x7f04019e;
    }
    public static final class layout {
        public static final int paginated_loading_row = 0x7f0d0092;
    }
    public static final class styleable {
        public static final int[] PaginatedRecyclerView = new int[] {
            R.attr.loadingEnabled,
            R.attr.loadingThreshold
        };
        /** 
           <p>This symbol is the offset where the {@link com.dravilor.recyclerview.paginated.R.attr#loadingEnabled}
           attribute's value can be found in the {@link #PaginatedRecyclerView} array.
           @attr name com.dravilor.recyclerview.paginated:loadingEnabled
        */
        public static final int PaginatedRecyclerView_loadingEnabled = 0;
        /** 
           <p>This symbol is the offset where the {@link com.dravilor.recyclerview.paginated.R.attr#loadingThreshold}
           attribute's value can be found in the {@link #PaginatedRecyclerView} array.
           @attr name com.dravilor.recyclerview.paginated:loadingThreshold
        */
        public static final int PaginatedRecyclerView_loadingThreshold = 1;
    }
}
