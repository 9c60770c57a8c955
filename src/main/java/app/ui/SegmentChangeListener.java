package app.ui;

import com.cn.selnevan.view.segmentcontrol.SegmentControl;

/**
 * Switches the station screen's lower page when its segment control changes.
 */
public final class SegmentChangeListener implements SegmentControl.OnSegmentChangedListener {
    final AvatarResources helper;

    public SegmentChangeListener(AvatarResources helper) {
        this.helper = helper;
    }

    @Override
    public void onSegmentChanged(int index) {
        helper.showPage(index);
    }
}
