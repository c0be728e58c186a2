/*
 * Shows one page of the pager. newInstance stores the URL in the arguments, onCreateView builds
 * the PhotoView and spinner, and onActivityCreated starts the image request with the spinner
 * showing. onDestroyView cancels a request still held. The request callbacks replace the spinner
 * with the bitmap, or with a local placeholder image on error.
 */
package com.obmelio.managersclub.widget.photoview.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.volley.toolbox.ImageContainer;
import com.obmelio.managersclub.volley.toolbox.ImageListener;
import com.obmelio.managersclub.widget.photoview.PhotoView;
import com.obmelio.managersclub.widget.photoview.OnPhotoTapListener;

/**
 * Shows one picture, loaded from its URL, in a zoomable PhotoView. Inside ImagePagerActivity a
 * tap on the picture closes the pager.
 */
public class ImageDetailFragment extends Fragment {
	private static final String EXTRA_URL = "url";

	private PhotoView photoView;
	private ProgressBar progressBar;
	private ImageContainer request;

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		// Arguments are kept by the fragment manager, so the URL survives the fragment being
		// recreated.
		args.putString(EXTRA_URL, imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		photoView = (PhotoView) view.findViewById(R.id.image);
		progressBar = (ProgressBar) view.findViewById(R.id.loading);
		photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View v, float x, float y) {
				// In any other activity the tap is ignored.
				if (getActivity() instanceof ImagePagerActivity) {
					getActivity().finish();
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing argument leaves url null, which goes to the request as it is.
		String url = getArguments() != null ? getArguments().getString(EXTRA_URL) : null;
		progressBar.setVisibility(View.VISIBLE);
		request = ImageCacheManager.getInstance().getRequestQueue().get(url, new ImageListener() {
			@Override
			public void onResponse(ImageContainer container, boolean isImmediate) {
				// A call with no bitmap changes nothing and leaves the spinner showing.
				if (container.getBitmap() != null) {
					progressBar.setVisibility(View.GONE);
					photoView.setImageBitmap(container.getBitmap());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressBar.setVisibility(View.GONE);
				photoView.setImageResource(R.drawable.signin_local_gallry);
			}
		});
	}

	@Override
	public void onDestroyView() {
		// The request started in onActivityCreated is cancelled along with the views it would
		// update, and cleared for the next view.
		if (request != null) {
			request.cancelRequest();
			request = null;
		}
		super.onDestroyView();
	}
}
