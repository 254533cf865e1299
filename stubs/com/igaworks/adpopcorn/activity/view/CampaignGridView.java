// Stand-in for the AdPopcorn SDK's campaign list (not the vendor's code): a list with header and footer rows, shown in one column.
package com.igaworks.adpopcorn.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class CampaignGridView extends ListView {

    private int numColumns = 1;
    private int horizontalSpacing;
    private int verticalSpacing;

    public CampaignGridView(Context context) {
        super(context);
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        setDividerHeight(verticalSpacing);
    }
}
