/*
 * Shows the images found by MediaImageScanner in one grid, newest first, and lets the user pick up
 * to maxCount of them (an intent extra, default 9). onInit reads the limit, onInitData finds the
 * views, and onLoadData scans, flattens and sorts the buckets before wiring the adapter, count
 * label and listeners. The submit button hands off to SaveSelectedRunnable on a worker thread,
 * while a returned camera result runs TakePhotoTask; both record results in ImageSelection's
 * static lists and end the activity with RESULT_OK. The original-image toggle's selected state
 * decides whether saving keeps source paths or writes downsampled copies.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends RhdBaseDetailActivity{

    private static final String TAG = ImageGridActivity.class.getSimpleName();
    private SuiHead head;
    TextView statisticText;
    GridView gridView;
    TextView originalCheckBox;

    ImageGridAdapter adapter;
    /**
     * Static, so the counter survives across activity instances. Each nextPhotoPath call moves
     * currentPhotoPath and currentThumbPath to the next file name.
     */
    private static int takePicCount = 0;

    // Advances the photo counter and returns the path for the next captured photo.
    public static String nextPhotoPath() {
        takePicCount++;
        return UploadPaths.uploadDir + "takePic" + takePicCount + ".jpeg";
    }

    // Path of the most recently captured photo.
    public static String currentPhotoPath() {
        return UploadPaths.uploadDir + "takePic" + takePicCount + ".jpeg";
    }

    /**
     * Thumbnail companion of currentPhotoPath(); e.g. with the counter at 2 it names
     * takePic2_thumb.jpeg inside UploadPaths.uploadDir.
     */
    public static String currentThumbPath() {
        return UploadPaths.uploadDir + "takePic" + takePicCount + "_thumb.jpeg";
    }

    /**
     * Selection limit, replaced from the intent in onInit and read by the adapter, the count
     * label, the limit toast, onActivityResult and SaveSelectedRunnable.
     */
    int maxCount = 9;

    @Override
    public void onInitData() {
        head = (SuiHead) findViewById(R.id.activity_image_grid_head);
        statisticText = (TextView) findViewById(R.id.select_statistic);
        gridView = (GridView) findViewById(R.id.gridview);
        originalCheckBox = (TextView) findViewById(R.id.select_origenal_pic);
    }

    @Override
    public void onLoadData() {
        MediaImageScanner scanner = MediaImageScanner.getInstance();
        scanner.setContext(this);
        List<ImageBucket> buckets = scanner.getBuckets(true);
        List<ImageItem> items = new ArrayList<>();
        // The label starts from selections kept in the static ImageSelection list, so picks from
        // an earlier visit already count, e.g. 2/9.
        statisticText.setText(ImageSelection.selectedItems.size() + "/" + maxCount);
        originalCheckBox.setOnClickListener(this);
        if (buckets != null) {
            for (int i = 0; i < buckets.size(); i++) {
                ImageBucket bucket = buckets.get(i);
                if (bucket != null && bucket.items != null) {
                    for (int j = 0; j < bucket.items.size(); j++) {
                        ImageItem item = bucket.items.get(j);
                        item.isSelected = false;
                        items.add(item);
                    }
                }
            }
        }
        if (items != null) {
            // Buckets come out of a HashMap in no set order, so the merged list is sorted by
            // addedTime to put the newest first.
            Collections.sort(items, new AddedTimeComparator(this));
        }
        head.setAllListener(this);
        // A fully transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0));
        // The adapter receives the GridHandler, whose message 0 shows the limit toast.
        adapter = new ImageGridAdapter(this, items, handler);
        adapter.setMaxSelected(maxCount);
        gridView.setAdapter(adapter);
        adapter.setSelectionListener(new SelectCountListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        maxCount = getIntent().getIntExtra("maxCount", 9);
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public SuiHead getHeadView() {
        return this.head;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_grid;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK starts TakePhotoTask only while fewer than maxCount images
        // are selected; otherwise the capture is not added.
        if (requestCode == 1){
            if(Activity.RESULT_OK == resultCode){
                if(ImageSelection.selectedItems.size() < maxCount){
                    new TakePhotoTask(this).execute("");
                }
            }
        }
    }

    Handler handler = new GridHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent:
                finish();
                break;
            case R.id.sui_head_right_img:
                // Saving decodes and writes files, so it runs off the UI thread;
                // SaveSelectedRunnable later closes the activity through FinishRunnable.
                showLoading("正在提交");
                new Thread(new SaveSelectedRunnable(this)).start();
                break;
            case R.id.select_origenal_pic:
                // The toggle's selected flag is the only record of this choice;
                // SaveSelectedRunnable reads it to keep original paths.
                boolean selected = originalCheckBox.isSelected();
                originalCheckBox.setSelected(!selected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onLoadData has built the adapter.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        head = null;
        handler = null;
    }
}
