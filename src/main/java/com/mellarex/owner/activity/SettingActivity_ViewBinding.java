/*
 * Connects SettingActivity to its layout. Seven views are looked up and stored in the activity's
 * fields, and nine clickable rows get listeners that call the activity's handlers; the region,
 * building, unit and door rows all call setRegion. Each row with a listener is also kept in a
 * field so unbind can detach it later. unbind undoes all of this once and clears the target so the
 * binding cannot be used again.
 */
package com.mellarex.owner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private SettingActivity target;

    /**
     * Row views kept only so unbind can remove their click listeners.
     */
    private View setHeadLayoutView;
    private View setNameLayoutView;
    private View setPhoneLayoutView;
    private View setRegionLayoutView;
    private View buildingLayoutView;
    private View unitLayoutView;
    private View doorLayoutView;
    private View aboutLayoutView;
    private View exitLayoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type. A layout change therefore shows up at bind time, not later as a null.
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img1, "field 'mHeadImg'", ImageView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
        target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
        target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
        target.mBuildingTxt = Utils.findRequiredViewAsType(source, R.id.building_txt, "field 'mBuildingTxt'", TextView.class);
        target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.unit_txt, "field 'mUnitTxt'", TextView.class);
        target.mDoorTxt = Utils.findRequiredViewAsType(source, R.id.door_txt, "field 'mDoorTxt'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.set_head_layout, "method 'setHeadImg'");
        setHeadLayoutView = view;
        // The debouncing listener ignores a second click that comes before the first is handled,
        // so a quick double tap does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHeadImg();
            }
        });

        view = Utils.findRequiredView(source, R.id.set_name_layout, "method 'setName'");
        setNameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setName();
            }
        });

        view = Utils.findRequiredView(source, R.id.set_phone_layout, "method 'setPhone'");
        setPhoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.set_region_layout, "method 'setRegion'");
        setRegionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRegion();
            }
        });

        // The building, unit and door rows reuse setRegion, so all four rows behave the same.
        view = Utils.findRequiredView(source, R.id.building_layout, "method 'setRegion'");
        buildingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRegion();
            }
        });

        view = Utils.findRequiredView(source, R.id.unit_layout, "method 'setRegion'");
        unitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRegion();
            }
        });

        view = Utils.findRequiredView(source, R.id.door_layout, "method 'setRegion'");
        doorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRegion();
            }
        });

        view = Utils.findRequiredView(source, R.id.about_layout, "method 'about'");
        aboutLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });

        view = Utils.findRequiredView(source, R.id.exit_layout, "method 'exit'");
        exitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else so this binding no longer holds the activity.
        this.target = null;

        // Nulling the bound fields drops the activity's references to its views.
        target.mHeadImg = null;
        target.mNameTxt = null;
        target.mPhoneTxt = null;
        target.mRegionTxt = null;
        target.mBuildingTxt = null;
        target.mUnitTxt = null;
        target.mDoorTxt = null;

        // Each listener is removed so the rows stop holding anonymous classes that point back at
        // the activity, and the stored row reference is then dropped.
        setHeadLayoutView.setOnClickListener(null);
        setHeadLayoutView = null;
        setNameLayoutView.setOnClickListener(null);
        setNameLayoutView = null;
        setPhoneLayoutView.setOnClickListener(null);
        setPhoneLayoutView = null;
        setRegionLayoutView.setOnClickListener(null);
        setRegionLayoutView = null;
        buildingLayoutView.setOnClickListener(null);
        buildingLayoutView = null;
        unitLayoutView.setOnClickListener(null);
        unitLayoutView = null;
        doorLayoutView.setOnClickListener(null);
        doorLayoutView = null;
        aboutLayoutView.setOnClickListener(null);
        aboutLayoutView = null;
        exitLayoutView.setOnClickListener(null);
        exitLayoutView = null;
    }
}
