/*
 * Hosts a ViewPager of sticker packages, its adapter and the sticker action listener, and logs an
 * analytics event when the user pages to a package. setupPager creates the adapter only when the
 * context is a FragmentActivity. The data setters and setListener pass straight through to that
 * adapter. setCurrentPage marks page moves made in code, so the next page-selected callback skips
 * logging. release clears the adapter data and drops both the adapter and the pager.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.views.adapter.StickerContentPagerAdapter;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.StickerActionListener;

@EViewGroup
public class StickerContentPager extends RelativeLayout {
    @ViewById
    public ViewPager viewPager;
    /**
     * Stays null when the context is not a FragmentActivity, and becomes null after release.
     */
    public StickerContentPagerAdapter pagerAdapter;
    public StickerActionListener listener; //贴纸数据的回调
    public boolean photoMode = true;//是否是照片的模式
    public int currentPage = 0; //当前的页索引
    /**
     * It is used once: the next onPageSelected clears it.
     */
    public boolean suppressPageEvent; //是否不要记录页面切换的信息

    public StickerContentPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * setListener, the data setters, setCurrentPage and getCurrentFragment all dereference the
     * adapter or pager, so do not call them after release.
     */
    public void release() {
        if(pagerAdapter != null) {
            pagerAdapter.clearData();
            pagerAdapter = null;
        }
        viewPager = null;
    }

    @AfterViews
    public void setupPager() {
        if (getContext() instanceof FragmentActivity) {
            pagerAdapter = new StickerContentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
            // Uses photoMode as it stands now; later changes reach the adapter through
            // setEditType.
            pagerAdapter.setStickerVisible(photoMode);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        if (listener != null) {
                            // The listener is told about every page change, including ones made by
                            // setCurrentPage, before the logging check.
                            listener.onItemSelected(position);
                        }
                        currentPage = position;
                        // For example, setCurrentPage(3) from page 1 sets the flag. The resulting
                        // onPageSelected(3) clears it and logs nothing, and the next swipe is
                        // logged as normal.
                        if (suppressPageEvent) {
                            suppressPageEvent = false;
                        } else {
                            // With no package list, or no item at this position, the event is not
                            // logged.
                            if (pagerAdapter.getPasterPackages() == null || pagerAdapter.getItem(position) == null) {
                                return;
                            }
                            PasterPackage.PasterType type = pagerAdapter.getPasterPackages().get(position).type;
                            String feature;
                            String paster_ID;
                            // These four package types log as "paster" with the package id.
                            // LIBRARY and MY_PASTERS log with an empty id, and any other type logs
                            // as "package" with its id.
                            if (type == PasterPackage.PasterType.TIME_LIMIT_PASTER || type == PasterPackage.PasterType.SCENE_PASTER ||
                                    type == PasterPackage.PasterType.NORMAL_PASTER || type == PasterPackage.PasterType.AD_PASTER) {
                                feature = "paster"; //点击了某个贴纸
                                paster_ID = pagerAdapter.getPasterPackages().get(position).id;
                            } else if (type == PasterPackage.PasterType.LIBRARY) {
                                feature = "paster_library";  //点击到了贴纸库按钮
                                paster_ID = "";
                            } else if (type == PasterPackage.PasterType.MY_PASTERS) {
                                feature = "my_paster"; //点击到了自签名按钮
                                paster_ID = "";
                            } else {
                                feature = "package";  //点击包
                                paster_ID = pagerAdapter.getPasterPackages().get(position).id;
                            }
                            String paster_type;
                            PasterPackage packageInfo = pagerAdapter.getPasterPackages().get(position);
                            paster_type = packageInfo.smart ? "smart" : "common";
                            // Positions start at 0 but are logged from 1, so the first page is
                            // logged with item_location "1".
                            int packageIndex = position + 1; //包的滑动位置
                            logPasterEvent(feature, paster_ID, "slide", packageIndex, paster_type);
                        }

                    } catch (Exception e) {
                        // Any exception thrown while logging is printed and swallowed, so it never
                        // leaves the page-change callback.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public Fragment getCurrentFragment() {
        // Reads the pager's live item rather than the currentPage field.
        int currentPage = viewPager.getCurrentItem();
        return pagerAdapter.getCachedFragment(currentPage);
    }

    /**
     * item_name and paster_type are added only when they are non-empty, so LIBRARY and MY_PASTERS
     * events have no item_name.
     */
    public final void logPasterEvent(String feature, String pasterID, String photo_type, int packageIndex, String paster_type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("media_type", photoMode ? "photo" : "video");  //是什么媒体类型，在照片和视频时
        data.put("function_tapped", feature);
        if (!TextUtils.isEmpty(pasterID)) {
            data.put("item_name", pasterID);
        }
        if (!TextUtils.isEmpty(paster_type)) {
            data.put("paster_type", paster_type); //smart,common
        }
        data.put("item_location", String.valueOf(packageIndex)); //哪个包，位置是几
        data.put("type", photo_type); //点击，滑动
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "paster_rec_tapped", data);
    }

    public void setCurrentPage(int page) {
        // The flag is set only when the page actually changes. Setting it for the current page
        // could leave it pending and swallow the log of the next real swipe.
        suppressPageEvent = page != viewPager.getCurrentItem(); //下次viewpager页面切换的时候，不要记录
        viewPager.setCurrentItem(page, true);
    }

    public void setEditType(boolean isPhotoMode) {
        photoMode = isPhotoMode;
        if (pagerAdapter != null) {
            pagerAdapter.setStickerVisible(isPhotoMode);
        }
    }

    /**
     * Needs the adapter created in setupPager.
     */
    public void setListener(StickerActionListener listener) {
        this.listener = listener;
        pagerAdapter.setStickerListener(listener);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setMyPasters(MyPaster myPaster) {
        pagerAdapter.updateMyPasters(myPaster);
    }

    public void setPasterLibrary(PasterLibrary pasterLibrary) {
        pagerAdapter.setLibraryData(pasterLibrary);
    }

    public void setSignaturePasters(SignaturePaster signaturePasters) {
        pagerAdapter.setSignatureData(signaturePasters);
    }
}
