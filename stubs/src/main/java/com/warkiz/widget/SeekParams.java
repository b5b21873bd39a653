// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget); see IndicatorSeekBar.
package com.warkiz.widget;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
