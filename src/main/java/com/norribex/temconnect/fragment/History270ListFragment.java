/*
 * Shows stored history records for one of two device kinds, picked by the device-type string
 * "DT-270GT" or "DT-270KT". The records appear in two views: a swipeable list with a header row,
 * and a scrollable panel that has a time column and four value columns. Each notify method refills
 * the entity list in place and rebuilds the panel's row lists from it. It then refreshes the list
 * adapter and the panel. setDeviceType has to run before the view callbacks, because they branch
 * on that string. A full-screen dialog can show an image from a URL and save it as a JPEG in
 * public storage.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.norribex.temconnect.adapter.History270ListAdapter;
import com.norribex.temconnect.entity.DT270gtEntity;
import com.norribex.temconnect.entity.DT270ktEntity;
import com.norribex.temconnect.scrollablePanel.ScrollablePanelAdapter;
import com.norribex.temconnect.scrollablePanel.ValueInfo;
import com.norribex.temconnect.scrollablePanel.ValueTimeInfo;
import com.norribex.temconnect.scrollablePanel.ValueTitleInfo;
import com.norribex.temconnect.tools.SortListUtil;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.tjy.Tools.log;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class History270ListFragment extends BaseFragment {
    /**
     * Both entity lists are handed to the adapter constructor and are only ever cleared and
     * refilled, never reassigned. Keep that pattern when editing, so the adapter and this fragment
     * keep working on the same objects.
     */
    private List<DT270gtEntity> dt270gtEntityList = new ArrayList<>();
    private List<DT270ktEntity> dt270ktEntityList = new ArrayList<>();

    /**
     * Set only through setDeviceType. onViewCreated and the delete listener call equals on it, so
     * it must be non-null before either runs. onInitView compares with the constant first and
     * tolerates null.
     */
    private String devcieType;
    private History270ListAdapter adapter;
    private SwipeRecyclerView recyclerView;
    /**
     * Parallel to valueInfosList: entry i holds the time label and data id for row i of the panel.
     */
    private List<ValueTimeInfo> valueTimeInfoList;
    private List<ValueTitleInfo> vauleTitleInfoList ;
    /**
     * One inner list per record, always four values, in the same order as the four titles in
     * vauleTitleInfoList.
     */
    private List<List<ValueInfo>> valueInfosList ;
    private ScrollablePanelAdapter scrollablePanelAdapter;
    private ScrollablePanel scrollable_panel;
    private Dialog dialog ;
    private ImageView image;
    /**
     * Read from the "tempUnit" argument. Only the exact value "C" selects Celsius. Anything else,
     * including a null from a missing key, selects Fahrenheit.
     */
    private String tempUnit = "";
    private TextView tv_out_tem;
    private TextView tv_out_rh;

    public static History270ListFragment newInstance(Bundle args) {
        History270ListFragment fragment = new History270ListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setContentView() {
        return R.layout.fragment270_history_list;
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both items get the same width from a dimension resource and the full row height.
            int width = getResources().getDimensionPixelSize(R.dimen.margin_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The items are built but not added to either menu.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            SwipeMenuItem addItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_green)
                    .setText("添加")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The open menu is closed first, before the row under it is removed and the list
            // redrawn.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Only a right-side menu event removes a row.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Data270ListActivity activity = (Data270ListActivity) getActivity();
                List<Long> list = new ArrayList<>();
                // position indexes the entity list of the current device type. The matching
                // entity's id goes into a local list, and the entity is removed from the shared
                // list. If the type matches neither string, nothing is removed but the adapter is
                // still refreshed.
                if(devcieType.equals("DT-270GT")){
                    list.add(dt270gtEntityList.get(position).getDataId());
                    dt270gtEntityList.remove(position);
                }else if(devcieType.equals("DT-270KT")){
                    list.add(dt270ktEntityList.get(position).getDataId());
                    dt270ktEntityList.remove(position);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    public History270ListFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (devcieType.equals("DT-270GT")) {
            // A copy is passed because notify270GTData clears dt270gtEntityList before adding the
            // given items. Passing the field itself would empty it before anything could be copied
            // back.
            notify270GTData(new ArrayList<>(dt270gtEntityList));
        } else if (devcieType.equals("DT-270KT")) {
            notify270KTData(new ArrayList<>(dt270ktEntityList));
        }
    }

    @Override
    public void onInitView() {
        Bundle bundle = getArguments() ;
        if (bundle != null){
            // The argument bundle is optional; without it tempUnit stays empty, which later means
            // Fahrenheit.
            tempUnit = bundle.getString("tempUnit");
        }
        recyclerView = findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        recyclerView.addItemDecoration(itemDecoration);

        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Inflated with no parent and added as the list header. Its two label views are set
        // further down to match the device type.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment270_history_head, null);
        recyclerView.addHeaderView(view);
        // The adapter receives the device type as it is at this moment, together with both entity
        // lists.
        adapter = new History270ListAdapter(getActivity(), devcieType, this.dt270gtEntityList, this.dt270ktEntityList);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new History270ListAdapter.ItemClickListener() {
            @Override
            public void showImage(String url) {
            }
        });

        // The activity window's attribute object is set to fill both dimensions and then applied
        // to the dialog window, so the image dialog covers the screen.
        dialog = new Dialog(getActivity(), R.style.FullActivity);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);


        valueTimeInfoList = new ArrayList<>();
        vauleTitleInfoList = new ArrayList<>(); ;
        valueInfosList = new ArrayList<>(); ;
        scrollable_panel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new ScrollablePanelAdapter();
        tv_out_tem = view.findViewById(R.id.tv_out_tem);
        tv_out_rh = view.findViewById(R.id.tv_out_rh);
        // Both branches build four column titles, whose order must match the four values added per
        // row in the generate methods. GT uses the out_tem and out_rh titles, KT uses out_tem1 and
        // out_tem2; both end with in_tem and in_rh.
        if ("DT-270GT".equals(devcieType)){
            tv_out_tem.setText(R.string.out_tem);
            tv_out_rh.setText(R.string.out_rh);
            vauleTitleInfoList.clear();
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.out_tem)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.out_rh)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.in_tem)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.in_rh)));
        }else if ("DT-270KT".equals(devcieType)){
            tv_out_tem.setText(R.string.out_tem1);
            tv_out_rh.setText(R.string.out_tem2);
            vauleTitleInfoList.clear();
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.out_tem1)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.out_tem2)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.in_tem)));
            vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.in_rh)));
        }
        // The panel adapter gets these three list objects. The generate methods later clear and
        // refill them in place and call scrollable_panel.notifyDataSetChanged to redraw.
        scrollablePanelAdapter.setValueInfosList(valueInfosList);
        scrollablePanelAdapter.setValueTimeInfoList(valueTimeInfoList);
        scrollablePanelAdapter.setVauleTitleInfoList(vauleTitleInfoList);
        scrollable_panel.setPanelAdapter(scrollablePanelAdapter);
    }

    private void showDialog(String url){
        // The layout is set again on each call, so the image and save views are looked up afresh
        // each time.
        dialog.setContentView(R.layout.icon_save);

        image = dialog.findViewById(R.id.icon_show);
        ImageView save = dialog.findViewById(R.id.icon_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requests the URL again as a Bitmap through Glide and writes it once
                // loading finishes, instead of reading from the displayed view.
                Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }
                });

            }
        });

        Glide.with(getActivity()).load(url).into(image);
        dialog.show();

        // Tapping the full-screen image closes the dialog.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void saveImage(Bitmap finalBitmap) {
        Random generator = new Random();
        // The name comes from the current time in milliseconds: at 12345 ms it would be
        // JPEG_12345.jpg.
        String fname = "JPEG_"+new Date().getTime()+  ".jpg";
        // The folder is the public external-storage directory named after the app_name string. It
        // is created if it does not exist yet.
        File myDir = new File(""+ Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)));
        boolean isDirectoryCreated = myDir.exists();
        if(!isDirectoryCreated){
            isDirectoryCreated = myDir.mkdirs();
        }
        // If the folder can be neither found nor created, nothing is written and no toast appears.
        if (isDirectoryCreated) {
            File file = new File(myDir, fname);
            String fileAbsPath = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 100. The catch only prints the stack trace, and the scan
                // broadcast and toast after it run either way.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(fileAbsPath);
            Toast.makeText(getActivity(),R.string.save_succ,Toast.LENGTH_LONG).show();
        }
    }

    private void galleryAddPic(String currentPhotoPath) {
        // Broadcasts the file's URI with ACTION_MEDIA_SCANNER_SCAN_FILE so the media scanner
        // indexes the new image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    private ImageView getImageView(String url){
        // Builds a wrap-content ImageView whose picture Glide loads asynchronously from the URL.
        ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(url).into(imageView);
        return imageView;
    }

    public void setDeviceType(String devcieType){
        this.devcieType = devcieType;

    }

    public void notify270GTData(List<DT270gtEntity> list){
        dt270gtEntityList.clear();
        // SortListUtil.sort is applied to the caller's own list with "time" and "desc" before its
        // items are copied in. The order it leaves is the row order in both views.
        SortListUtil.sort(list,"time", "desc");
        dt270gtEntityList.addAll(list);

        // With an empty list the entity list is cleared, but the panel rows and the adapter are
        // not rebuilt or refreshed.
        if (dt270gtEntityList != null && dt270gtEntityList.size()>0 ){
            log.e("------"+dt270gtEntityList.size());
            generateDT270GTData(dt270gtEntityList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For each record, one time entry and four values tagged with its data id. Temperatures get
     * the C or F unit and humidities Unit_RH. Numbers become text through string concatenation,
     * for example 23.5 becomes "23.5". Two records give two time entries and two lists of four
     * values.
     */
    private void generateDT270GTData(List<DT270gtEntity> list){
        valueTimeInfoList.clear();
        valueInfosList.clear();

        for (DT270gtEntity entity : list){
            ValueTimeInfo timeInfo = new ValueTimeInfo();
            timeInfo.setTimeName(entity.getTime());
            timeInfo.setTimeId(entity.getDataId());
            valueTimeInfoList.add(timeInfo);
            List<ValueInfo> valueInfos = new ArrayList<>();
            ValueInfo.ValueUnit valueUnit ;
            if("C".equals(tempUnit)){
                valueUnit = ValueInfo.ValueUnit.Unit_C;
            }else{
                valueUnit = ValueInfo.ValueUnit.Unit_F;
            }
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getTmpOut()+"",valueUnit));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getHumidityOut()+"", ValueInfo.ValueUnit.Unit_RH));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getTmpIn()+"",valueUnit));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getHumidityIn()+"", ValueInfo.ValueUnit.Unit_RH));

            valueInfosList.add(valueInfos);
        }
        scrollable_panel.notifyDataSetChanged();
    }

    /**
     * The view is rebuilt from alllist alone, which replaces every earlier record. The panel and
     * the adapter are refreshed even when alllist is empty.
     */
    public void notify270GTAddData(List<DT270gtEntity> alllist,List<DT270gtEntity> addlist){
        dt270gtEntityList.clear();
        SortListUtil.sort(alllist,"time", "desc");
        dt270gtEntityList.addAll(alllist);
        generateDT270GTData(alllist);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the GT version there is no size check, so an empty list also clears the panel rows
     * and refreshes the adapter.
     */
    public void notify270KTData(List<DT270ktEntity> list){
        dt270ktEntityList.clear();
        SortListUtil.sort(list,"time", "desc");
        dt270ktEntityList.addAll(list);
        if (dt270ktEntityList != null ){
            generateDT270KTData(dt270ktEntityList);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Same as notify270GTAddData for KT records: alllist is sorted, copied in and rendered in
     * full.
     */
    public void notify270KTAddData(List<DT270ktEntity> alllist,List<DT270ktEntity> addlist){
        dt270ktEntityList.clear();
        SortListUtil.sort(alllist,"time", "desc");
        dt270ktEntityList.addAll(alllist);
        generateDT270KTData(alllist);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same row layout as the GT builder, but with three temperature columns (outer 1, outer 2,
     * inner) in the selected unit and one humidity column in Unit_RH.
     */
    private void generateDT270KTData(List<DT270ktEntity> list){
        valueTimeInfoList.clear();
        valueInfosList.clear();
        for (DT270ktEntity entity : list){
            ValueTimeInfo timeInfo = new ValueTimeInfo();
            timeInfo.setTimeName(entity.getTime());
            timeInfo.setTimeId(entity.getDataId());
            valueTimeInfoList.add(timeInfo);
            List<ValueInfo> valueInfos = new ArrayList<>();
            ValueInfo.ValueUnit valueUnit ;
            if("C".equals(tempUnit)){
                valueUnit = ValueInfo.ValueUnit.Unit_C;
            }else{
                valueUnit = ValueInfo.ValueUnit.Unit_F;
            }

            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getTmpOut1()+"",valueUnit));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getTmpOut2()+"",valueUnit));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getTmpIn()+"",valueUnit));
            valueInfos.add(new ValueInfo(entity.getDataId(),entity.getHumidityIn()+"", ValueInfo.ValueUnit.Unit_RH));

            valueInfosList.add(valueInfos);
        }
        // Redraws the panel from the rebuilt time and value lists that the panel adapter holds.
        scrollable_panel.notifyDataSetChanged();
    }

}
