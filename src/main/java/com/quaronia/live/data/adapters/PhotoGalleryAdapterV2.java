/*
 * Shows gallery photos as square cells of imageSize pixels in a RecyclerView and keeps an ordered
 * list of picked URIs, whose order sets the number drawn on each picked cell's badge. Taps on a
 * cell go to the listener's onItemClick, and taps on its badge go to onSelect. The adapter never
 * changes the picked list in response to a tap: callers change it through addSelectPhotoUri,
 * removeSelectPhotoUri, insertSelect or setSelectPhotoUriList, and each of these triggers the
 * rebind that redraws the badges.
 */
package com.quaronia.live.data.adapters;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryPhoto;
import com.facebook.imagepipeline.common.ResizeOptions;

public class PhotoGalleryAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface OnSelectPhotoGalleryListener {
    /** The photo's badge was tapped, to pick it or to drop it. */
    void onSelect(Uri uri, boolean isFromCamera) throws Exception;

    void onError(Exception e);

    void onLoadFailed();

    void onItemClick(int position);
  }

  private List<GalleryPhoto> galleryItems;
  private int imageSize;
  private int selectOffset;
  private int maxSelect;

  private OnSelectPhotoGalleryListener listener;
  private List<Uri> selectedUris;

  public PhotoGalleryAdapterV2(List<GalleryPhoto> galleryItems, int imageSize, int maxSelect) {
    this.galleryItems = galleryItems;
    this.imageSize = imageSize;
    this.selectedUris = new ArrayList<>();
    this.maxSelect = maxSelect;
    // Badge numbers are this offset plus the URI's index in selectedUris. With maxSelect 9 the
    // offset is 1, so picks show 1 to 9; with maxSelect 6 the offset is 4, so picks show 4 to 9.
    this.selectOffset = 10 - maxSelect;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.listitem_nice_photo_gallery, viewGroup, false);
    return new GalleryViewHolder(view, imageSize);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
    GalleryPhoto data = galleryItems.get(viewHolder.getAdapterPosition());
    try {
      Uri uri = data.uri;
      // The tag holds the URI last loaded into this recycled view, so a rebind caused only by a
      // selection change keeps the image already shown instead of starting a new request.
      if (holder.image.getTag() == null || !holder.image.getTag().equals(uri)) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setLocalThumbnailPreviewsEnabled(false);
        // The decode size is fixed at 210 by 210 whatever imageSize is; the view itself is sized
        // to imageSize in the holder.
        builder.setResizeOptions(new ResizeOptions(210, 210));
        builder.setRotationOptions(RotationOptions.autoRotateAtRenderTime());
        holder.image.setUri(builder.build());
        holder.image.setTag(uri);
      }

      holder.selectContainer.setVisibility(View.VISIBLE);
      boolean contains = selectedUris.contains(galleryItems.get(holder.getAdapterPosition()).uri);
      if (contains) {
        // For example, with offset 1, the URI at index 2 of selectedUris shows "3".
        holder.selectText.setText(
            selectOffset + selectedUris.indexOf(galleryItems.get(holder.getAdapterPosition()).uri)
                + "");
        holder.selectText.setBackgroundResource(R.drawable.common_checkbox_1_selected);
        holder.mask.setVisibility(View.VISIBLE);
      } else {
        holder.selectText.setText("");
        holder.selectText.setBackgroundResource(R.drawable.common_checkbox_1);
        holder.mask.setVisibility(View.GONE);
      }
    } catch (Exception e) {

    }
  }

  @Override
  public int getItemCount() {
    return galleryItems.size();
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * Swaps in the caller's list itself rather than a copy, so later append and insertSelect calls
   * change that list.
   */
  public void update(List<GalleryPhoto> photoList) {
    galleryItems = photoList;
    notifyDataSetChanged();
  }

  /**
   * Adds to the current list in place and notifies only the new range, e.g. 30 items plus 10 more
   * inserts positions 30 to 39.
   */
  public void append(List<GalleryPhoto> photoList) {
    int originSize = galleryItems.size();
    galleryItems.addAll(photoList);
    notifyItemRangeInserted(originSize, photoList.size());
  }

  /**
   * The inserted photo is also marked as picked at the end of selectedUris, so it gets the highest
   * badge number. A full refresh is needed because every later position shifts by one.
   */
  public void insertSelect(GalleryPhoto photo, int position) {
    galleryItems.add(position, photo);
    selectedUris.add(photo.uri);
    notifyDataSetChanged();
  }

  public List<GalleryPhoto> getGalleryItems() {
    return galleryItems;
  }

  public void setOnSelectPhotoGalleryListener(OnSelectPhotoGalleryListener listener) {
    this.listener = listener;
  }

  /**
   * Returns the live list, so changes made by the caller show up on the next bind.
   */
  public List<Uri> getSelectPhotoList() {
    return selectedUris;
  }

  public void setSelectPhotoUriList(List<Uri> photoList) {
    selectedUris = photoList;
    notifyDataSetChanged();
  }

  /**
   * Only this cell is rebound because appending leaves the badge numbers of earlier picks
   * unchanged.
   */
  public void addSelectPhotoUri(int position, Uri uri) {
    selectedUris.add(uri);
    notifyItemChanged(position);
  }

  /**
   * A full refresh follows because every pick after the removed one drops one badge number. If the
   * photo's URI is not picked, indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException.
   */
  public void removeSelectPhotoUri(int position) {
    GalleryPhoto photo = galleryItems.get(position);
    int index = selectedUris.indexOf(photo.uri);
    selectedUris.remove(index);
    notifyDataSetChanged();
  }

  public final class GalleryViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    RelativeLayout containerLayout;
    RemoteDraweeView image;
    RelativeLayout selectContainer;
    TextView selectText;

    View mask;

    public GalleryViewHolder(View itemView, int imageSize) {
      super(itemView);
      containerLayout = itemView.findViewById(R.id.container);
      image = itemView.findViewById(R.id.image);
      selectContainer = itemView.findViewById(R.id.select_textview_container);
      selectText = itemView.findViewById(R.id.select_textview);
      mask = itemView.findViewById(R.id.mask);

      containerLayout.getLayoutParams().height = imageSize;
      containerLayout.getLayoutParams().width = imageSize;

      image.getLayoutParams().height = imageSize;
      image.getLayoutParams().width = imageSize;

      mask.getLayoutParams().height = imageSize;
      mask.getLayoutParams().width = imageSize;

      // The badge area is a third of the cell, e.g. a 300 pixel cell gets a 100 pixel badge.
      selectContainer.getLayoutParams().height = imageSize / 3;
      selectContainer.getLayoutParams().width = imageSize / 3;

      selectContainer.requestLayout();
      containerLayout.requestLayout();
      image.requestLayout();

      containerLayout.setOnClickListener(this);
      selectContainer.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
      // A holder that is being removed, or that is not yet laid out, has no position, so the tap
      // is ignored.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }

      switch (view.getId()) {
        case R.id.container:
          if (listener != null) {
            listener.onItemClick(getAdapterPosition());
          }
          break;
        case R.id.select_textview_container: {
          // A tap on a picked photo always reaches onSelect so the listener can drop it; the limit
          // is not checked on this path.
          if (selectedUris.contains(galleryItems.get(getAdapterPosition()).uri)) {
            if (listener != null) {
              try {
                listener.onSelect(galleryItems.get(getAdapterPosition()).uri, false);
              } catch (Exception e) {
                listener.onError(e);
              }
            }
          } else {
            // At the limit, a tap on an unpicked photo does nothing and the listener is not told.
            if (selectedUris.size() >= maxSelect) {
              return;
            }

            if (listener != null) {
              try {
                listener.onSelect(galleryItems.get(getAdapterPosition()).uri, false);
              } catch (Exception e) {
                listener.onError(e);
              }
            }
          }
        }
        break;
      }
    }
  }
}
