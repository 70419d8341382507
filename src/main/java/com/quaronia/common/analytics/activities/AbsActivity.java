/*
 * Base activity that tracks page names for analytics: onCreate and onResume set the current page
 * from the class's simple name, onPause records that same name as the previous page, and the
 * previousPageSet flag lets only one previous-page write happen after each current-page change.
 * Storage goes through a PageMessenger created in onCreate, and names map to ids through the
 * PageIds table.
 */
package com.quaronia.common.analytics.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.common.analytics.DeviceInfoProvider;
import com.quaronia.common.analytics.PageMessenger;

import java.util.Map;

import unnamed.CrashReporter;
import unnamed.IPageMsg;
import unnamed.PageIds;

/**
 * 包含基础属性的Activity
 *
 */
public abstract class AbsActivity extends AppCompatActivity implements IPageMsg {
    /**
     * Null until onCreate runs, so the page getters throw before then; saveCurrentPage and
     * savePreviousPage catch and report that case.
     */
    public IPageMsg pageMsg;

    public boolean previousPageSet = false;

    public static String getPreviousPageId() {
        try {
            return toPageId(DeviceInfoProvider.getInstance().getPreviousPage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    
    
    public final void saveCurrentPage(String page) {
        try {
            pageMsg.setCurrentPage(page);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

    }


    public final void savePreviousPage(String page) {
        try {
            pageMsg.setPreviousPage(page);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }


    public final void setPageFromClassName() {
        // Underscores are stripped, so a class named Home_Activity is stored as HomeActivity.
        setCurrentPage(this.getClass().getSimpleName().replace("_", ""));
    }

    public final String getCurrentPageId() {
        try {
            return toPageId(getCurrentPage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public final String getCurrentPage() {
        return pageMsg.getCurrentPage();
    }

    public final IPageMsg getIPageMsg() {
        return pageMsg;
    }

    @Override
    public final String getPreviousPage() {
        return pageMsg.getPreviousPage();
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        // Created before super.onCreate and before setPageFromClassName, which needs it.
        pageMsg = new PageMessenger();

        super.onCreate(paramBundle);
        setPageFromClassName();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPage(this.getClass().getSimpleName().replace("_", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        setPageFromClassName();
    }


    @Override
    public void setCurrentPage(String page) {
        // Clearing the flag lets the next onPause record a previous page again.
        previousPageSet = false;
        this.saveCurrentPage(page);
    }

    @Override
    public void setPreviousPage(String page) {
        // Ignores every call after the first until setCurrentPage clears the flag.
        if(previousPageSet){
            return;
        }
        previousPageSet = true;
        this.savePreviousPage(page);
    }

    public void setCurrentPage(String currentPage, boolean create){
        // With create false the current page is saved without clearing previousPageSet; with true
        // it goes through setCurrentPage and clears it.
        if(!create){
            this.saveCurrentPage(currentPage);
        }
        else{
            setCurrentPage(currentPage);
        }
    }

    public void setPreviousPage(String previousPage, boolean create){
        if(!create){
            // Sets the flag and saves even when a previous page was already written.
            previousPageSet = true;
            this.savePreviousPage(previousPage);
        }
        else{
            setPreviousPage(previousPage);
        }
    }

    public abstract void onResumeFromBackground();

    public abstract void onPauseToBackground();

    /**
     * Returns an empty string for names missing from PageIds.map.
     */
    public static String toPageId(String clsName) {
        Map<String, String> map = PageIds.map;
        if (map.containsKey(clsName)) {
            return map.get(clsName);
        }

        return "";
    }
}
