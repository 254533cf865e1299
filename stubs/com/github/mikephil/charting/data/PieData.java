// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
