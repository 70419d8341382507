/*
 * Shows a tag's location: a map with a marker and camera placed from the location passed in the
 * arguments. Below it sit point info and introduction panels, filled from a tag/sugTagDetail
 * request. onAttach copies the tag id, name, type, sense and location out of the arguments, and
 * onCreateView inflates the layout and starts the map's lifecycle. loadData runs once the injected
 * views are bound: it hides the panels, sends the request and sets up the map. The response
 * reaches the listener field, which decides which panels and the divider to show.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import unnamed.HttpClient;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.bean.TagLocationDesc;
import com.quaronia.live.tagdetail.view.TagLocationDescView;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ApiRequest;
import unnamed.BrandListListener;
import unnamed.RecommendLoader;
import unnamed.RecommendCallback;

@EFragment
public class TagLocationDescFragmentV3
  extends BaseFragment
{
  @ViewById
  protected TagLocationDescView pointInfoView;
  @ViewById
  protected TagLocationDescView introductionView;
  @ViewById
  protected View divider;
  protected MapView mapView;
  private String tagName;
  private String tagType;
  private String sense;
  private String tagId;
  private LocationInfo locationInfo;
  /**
   * Set as the loader's tagLocationDescListener in loadData. Each panel is shown only for a
   * non-null, non-empty list, and the divider becomes visible only when both lists are non-empty.
   * When introduction is empty the divider is not touched and keeps the GONE set by loadData. So
   * with two point entries and no introduction, only the point panel shows.
   */
  private BrandListListener listener = new BrandListListener()
  {
    @Override
    public final void onTagLocationDescLoaded(TagLocationDesc desc)
    {
      if ((desc.pointInfo != null) && (desc.pointInfo.size() > 0))
      {
        pointInfoView.setVisibility(View.VISIBLE);
        pointInfoView.setData(desc.pointInfo);
      }
      else
      {
        pointInfoView.setVisibility(View.GONE);
      }
      if ((desc.introduction != null) && (desc.introduction.size() > 0))
      {
        if ((desc.pointInfo != null) && (desc.pointInfo.size() > 0)) {
          divider.setVisibility(View.VISIBLE);
        } else {
          divider.setVisibility(View.GONE);
        }
        introductionView.setVisibility(View.VISIBLE);
        introductionView.setData(desc.introduction);
      }
      else
      {
        introductionView.setVisibility(View.GONE);
      }
    }
  };
  
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflateView(R.layout.tag_location_desc_view, inflater, container, savedInstanceState);
    mapView = ((MapView)view.findViewById(R.id.map_view));
    // MapView needs its lifecycle forwarded, starting here with the saved state. onResume, onPause,
    // onSaveInstanceState and onDestroyView below forward the rest.
    mapView.onCreate(savedInstanceState);
    return view;
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Arguments must already be set, as the builder does, since getArguments() is dereferenced
    // here. Missing keys give null strings.
    tagName = getArguments().getString("key_tag_info_name");
    tagType = getArguments().getString("key_tag_info_type");
    tagId = getArguments().getString("key_tag_info_id");
    sense = getArguments().getString("key_tag_info_sense");
    // loadData reads poiId, statId and the coordinates from this object, so the
    // key_tag_location_info argument is required.
    locationInfo = ((LocationInfo)getArguments().getParcelable("key_tag_location_info"));
  }
  
  @AfterViews
  protected final void loadData()
  {
    // All three views start hidden, so nothing shows until the listener has a response.
    pointInfoView.setVisibility(View.GONE);
    divider.setVisibility(View.GONE);
    introductionView.setVisibility(View.GONE);
    RecommendLoader loader = new RecommendLoader();
    loader.tagLocationDescListener = listener;
    
    String id = tagId;
    String name = tagName;
    String type = tagType;
    String senseText = sense;
    String poiId = locationInfo.poiId;
    String statId = locationInfo.statId;
    
    RecommendCallback callback = new RecommendCallback(loader);
    Map<String, String> params = new ArrayMap<String, String>();
    try
    {
      params.put("tag_id", id);
      params.put("tag_name", name);
      params.put("tag_type", type);
      // A null or empty sense is sent as an empty string; the other values are put as they are.
      params.put("sense", TextUtils.isEmpty(senseText) ? "" : senseText);
      params.put("poiid", poiId);
      params.put("stat_id", statId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The request goes out before the map is set up. callback is built around the loader whose
    // listener was set above.
    HttpClient.request("tag/sugTagDetail", params, callback).load();
    AMap aMap = mapView.getMap();
    LatLng latLng = new LatLng(locationInfo.latitude, locationInfo.longitude);
    
    // Places a default marker with hue 0 at the given coordinates.
    aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(0.0F)));
    // Centers the camera on the marker at the passed zoom, with tilt and bearing 0.
    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, locationInfo.zoom, 0.0F, 0.0F));
    aMap.moveCamera(cameraUpdate);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    mapView.onResume();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    mapView.onPause();
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }
  
  @Override
  public void onDestroyView()
  {
    // The map is destroyed before the superclass tears the view down.
    mapView.onDestroy();
    super.onDestroyView();
  }
}
