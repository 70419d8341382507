/*
 * Keeps the current page name per instance while reading and writing the previous page through the
 * shared DeviceInfoProvider singleton, so all instances see one previous page.
 */
package com.quaronia.common.analytics;

import unnamed.IPageMsg;

/**
 * 可继承此类以或得一个key-value页面存取功能
 *
 */
public class PageMessenger implements IPageMsg {

    public String currentPage;

    @Override
    public String getCurrentPage() {
        return currentPage;
    }

    @Override
    public String getPreviousPage() {
        return DeviceInfoProvider.getInstance().getPreviousPage();
    }


    @Override
    public void setCurrentPage(String page) {
        this.currentPage = page;
    }


    @Override
    public void setPreviousPage(String page) {
        DeviceInfoProvider.getInstance().setPreviousPage(page);
    }

}
