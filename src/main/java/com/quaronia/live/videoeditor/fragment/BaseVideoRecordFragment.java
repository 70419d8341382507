package com.quaronia.live.videoeditor.fragment;

import com.quaronia.live.fragments.LazyLoadFragment;

/**
 * 拍摄录制
 */
public abstract class BaseVideoRecordFragment extends LazyLoadFragment {
}
