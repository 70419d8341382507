/*
 * Pages StickerContentFragment instances, one per PasterPackage. getItem builds each page and sets
 * it up by package type. It also stores a weak reference to the page by position, so that
 * setStickerVisible can push the flag into live pages and getCachedFragment can return them. The
 * overrideMode flag decides which pages are rebuilt when notifyDataSetChanged is called.
 * updateMyPasters turns it on, so only MY_PASTERS pages are recreated. setLibraryData and
 * setSignatureData turn it off, so every page is recreated.
 */
package com.quaronia.live.photoeditor.views.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.fragments.StickerContentFragment;
import com.quaronia.live.photoeditor.fragments.StickerContentFragment_;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.CrashReporter;
import unnamed.StickerActionListener;

public class StickerContentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Source of the pages. A null list means zero pages.
     */
    public List<PasterPackage> pasters;
    public StickerActionListener stickerListener;
    public MyPaster myPaster;
    public SignaturePaster signaturePaster;
    /**
     * Weak references leave each fragment's lifetime to the FragmentManager. Entries are removed
     * in destroyItem, and get() may still return null.
     */
    public Map<Integer, WeakReference<Fragment>> fragmentCache = new ArrayMap<>();
    /**
     * Applied to each new page in getItem and pushed to cached pages by setStickerVisible.
     */
    public boolean stickerVisible = true;
    public boolean overrideMode = false;
    public void clearData() {
        pasters = null;
        myPaster = null;
        signaturePaster = null;
    }

    /**
     * Returns null if no page is cached at this position or its fragment has been collected.
     */
    public Fragment getCachedFragment(int i) {
        WeakReference<Fragment> weakReference = fragmentCache.get(i);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setStickerVisible(final boolean b) {
        // Any exception thrown while updating the cached pages is printed and not rethrown.
        try {
            stickerVisible = b;
            Collection<WeakReference<Fragment>> values = fragmentCache.values();
            for (WeakReference<Fragment> value : values) {
                Fragment fragment = value.get();
                if (fragment != null && fragment instanceof StickerContentFragment) {
                    ((StickerContentFragment) fragment).setPhotoPost(b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StickerContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // The entry is removed before the superclass detaches the page, so the cache only
            // refers to pages the pager still holds.
            fragmentCache.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pasters == null ? 0 : pasters.size();
    }

    public void updateMyPasters(MyPaster paster) {
        overrideMode = true;
        myPaster = paster;
        notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            // An exception from the superclass's transaction commit is reported and swallowed
            // instead of crashing the pager.
            super.finishUpdate(container);
        } catch (Exception e) {
            CrashReporter.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * The library argument is not stored here. The call only leaves override mode and rebuilds
     * every page.
     */
    public void setLibraryData(PasterLibrary library) {
        overrideMode = false;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        StickerContentFragment fragment = StickerContentFragment_.builder().build();
        fragment.setPhotoPost(this.stickerVisible);
        fragment.setPasterListener(this.stickerListener);
        // A null package still produces a page with only the visibility flag, listener and index
        // set.
        PasterPackage pp = pasters.get(i);
        if (pp != null) {
            if (pp.type == PasterPackage.PasterType.LIBRARY) {
                fragment.showLibrary(pp, null);
            } else if (pp.type == PasterPackage.PasterType.MY_PASTERS) {
                fragment.showMyPasters(pp, this.myPaster);
            } else if (pp.type == PasterPackage.PasterType.SIGNATURE_PASTER) {
                fragment.showSignaturePasters(pp, this.signaturePaster);
            } else {
                fragment.setPasterPackage(pp);
            }
        }
        // Records the page's own position in the fragment. The same position is the key used in
        // the cache.
        fragment.setSelectedIndex(i);
        fragmentCache.put(i, new WeakReference<>((Fragment) fragment));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, after updateMyPasters, a LIBRARY page returns POSITION_UNCHANGED and is
        // kept, while a MY_PASTERS page returns POSITION_NONE and getItem rebuilds it with the new
        // myPaster.
        if (overrideMode && object instanceof StickerContentFragment) {
            StickerContentFragment fg = (StickerContentFragment) object;
            if (fg.pasterType == PasterPackage.PasterType.MY_PASTERS) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        } else {
            return POSITION_NONE;
        }
    }

    /**
     * The signature data is stored before the refresh, so rebuilt SIGNATURE_PASTER pages receive
     * it.
     */
    public void setSignatureData(SignaturePaster paster) {
        overrideMode = false;
        signaturePaster = paster;
        notifyDataSetChanged();
    }

    public List<PasterPackage> getPasterPackages() {
        // Returns the live list, not a copy.
        return pasters;
    }

    /**
     * Only pages built after this call receive the new listener.
     */
    public void setStickerListener(StickerActionListener listener) {
        this.stickerListener = listener;
    }
}
