/*
 * Shows a list of TemDataBean records in a swipe-enabled recycler view, sorted newest first on
 * their "time" field. Swiping a row reveals a right-side delete action, which passes the record's
 * id to the hosting DataListActivity and then removes the row from the local list. When the
 * adapter reports an image tap, a full-screen dialog shows that image with Glide and can save it
 * as a JPEG in a public folder named after the app, then asks the media scanner to index it. The
 * list field is shared with the adapter: notifyData replaces it, notifyAddData appends to it, and
 * both re-sort it and hand it back to the adapter.
 */
package com.norribex.temconnect.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.adapter.HistoryListAdapter;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.SortListUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class HistoryListFragment extends BaseFragment{
    private SwipeRecyclerView recyclerView;
    private HistoryListAdapter adapter;
    /**
     * Holds the rows the adapter displays; since notifyData swaps in a new list object, every
     * update goes through adapter.setList so the adapter and fragment keep pointing at the same
     * list.
     */
    private List<TemDataBean> list = new ArrayList<>();
    private Dialog dialog;
    private ImageView image;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the current list, empty at first, into the adapter, so the adapter built in
        // onInitView must already exist here.
        notifyData(list);
    }

    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration inset = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        inset.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.divider_inset));
        recyclerView.addItemDecoration(inset);
        // Right-side menus come from swipeMenuCreator, and taps on them go to
        // mMenuItemClickListener, which handles only the right direction.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // listview item侧滑  item的点击
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        adapter = new HistoryListAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
        // The adapter reports an image tap with that row's URL, which opens the preview dialog.
        adapter.setItemClickListener(new HistoryListAdapter.ItemClickListener() {
            @Override
            public void showImage(String url) {
                showDialog(url);
            }
        });

        dialog = new Dialog(getActivity(),R.style.FullActivity);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Each call resets the dialog's content, so the preview ImageView and both listeners are new
     * every time. The preview and the save run as two separate Glide loads of the same URL, and
     * tapping the preview closes the dialog.
     */
    private void showDialog(final String url) {
        dialog.setContentView(R.layout.icon_save);
        image = dialog.findViewById(R.id.icon_show);
        ImageView img_save = dialog.findViewById(R.id.icon_save);
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the URL again, this time as a Bitmap; saving happens only once
                // onResourceReady delivers it, so a failed load saves nothing.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                saveImage(resource);
                            }
                        });
            }
        });
        Glide.with(getActivity()).load(url).into(image);
        dialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Names the file after the current time in milliseconds, so a clock value of 1234 gives
     * "JPEG_1234.jpg". If the folder cannot be found or created, the method returns without a file
     * or a toast.
     */
    private void saveImage(Bitmap resource) {
        String imageName;
        String imagePath;
        OutputStream outputStream;
        Random random = new Random();
        imageName = "JPEG_" + new Date().getTime() + ".jpg";
        // Prepending "" turns the File returned for the public external folder named by app_name
        // into a path string.
        imagePath = "" + Environment.getExternalStoragePublicDirectory(getString(R.string.app_name));
        File imageDirectory = new File(imagePath);
        // Uses the folder if it exists, otherwise tries to create it, with any missing parent
        // folders.
        boolean isDirectoryCreated = imageDirectory.exists() ? true : imageDirectory.mkdirs();
        if (isDirectoryCreated) {
            File imageFile = new File(imageDirectory, imageName);
            String imageAbsolutePath = imageFile.getAbsolutePath();
            try {
                outputStream = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting, used for the copy written to disk.
                resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Without this scan, the new file would not show up in gallery apps until the system
            // indexed it on its own.
            galleryAddPic(imageAbsolutePath);
            Toast.makeText(getActivity(),R.string.save_succ,Toast.LENGTH_LONG).show();
        }
    }

    private void galleryAddPic(String imageAbsolutePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imageAbsolutePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * 构建ImageView
     */
    private ImageView getImageView(String img_url) {
        ImageView img = new ImageView(getActivity());
        img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Glide.with(getActivity())
                .load(img_url)
                .into(img);
        return img;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_history_list;
    }

    /**
     * Runs for each row and adds one red delete item to the right menu, with its width taken from
     * the margin_50 dimension and its height filling the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.margin_50);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

            SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_green)
                    .setText("添加")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed before the row is removed, so the swipe does not stay open on a
            // changed position.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // The host must be a DataListActivity or this cast throws. The record's id is sent
                // in a one-element list, then the row is dropped locally and the whole list
                // redrawn.
                DataListActivity activity = (DataListActivity) getActivity();
                List<Long> deleteIds = new ArrayList<>();
                long dataId = list.get(position).getDataId();
                deleteIds.add(dataId);
                activity.deleteDatas(deleteIds);
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Replaces the list outright, sorts it newest first on its "time" field, and gives that same
     * object to the adapter.
     */
    public void notifyData(List<TemDataBean> list) {
        this.list = list;
        SortListUtil.sort(list, "time", "desc");
        if (list != null){
            adapter.setList(this.list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list without removing duplicates, then sorts the combined list newest
     * first, so new rows land in time order and not at the end.
     */
    public void notifyAddData(List<TemDataBean> list) {
        this.list.addAll(list);
        SortListUtil.sort(this.list, "time", "desc");
        if (this.list != null){
            adapter.setList(this.list);
            adapter.notifyDataSetChanged();
        }
    }
}
