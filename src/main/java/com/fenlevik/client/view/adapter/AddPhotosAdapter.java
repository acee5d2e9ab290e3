/*
 * Backs a photo picker grid whose list holds image paths. An empty string at the end stands for
 * the add tile while there are fewer than number entries. isAdd records whether that tile is
 * present, and showAdd, HideAdd and autoHideShowAdd add or remove it; getView calls
 * autoHideShowAdd on every bind. Callers feed paths through addAllData and read them back through
 * getDataList, and taps on the add tile reach them through OnClickAddListener.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AddPhotosAdapter extends MyBaseAdapter<String> {


    private boolean isAdd = true;
    /**
     * Photo limit: showAdd appends the tile only while the list is shorter than this.
     */
    private int number;
    private boolean isDelete = false;
    private OnClickAddListener onClickAddListener;

    public AddPhotosAdapter(Context context, int number,OnClickAddListener onClickAddListener) {
        super(context, new ArrayList<>());
        this.number = number;
        this.onClickAddListener=onClickAddListener;
        showAdd();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_add_photo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String path = dataList.get(position);
        // An empty path shows the placeholder image and hides delete only while isAdd is set.
        if (TextUtils.isEmpty(path) && isAdd) {
            viewHolder.imgDelete.setVisibility(View.GONE);
            ImageUtil.getInstance().loadDefault(path, viewHolder.imgPhoto,R.mipmap.addgoods);
        } else {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadDefault(path, viewHolder.imgPhoto);
        }

        // Runs on each bind and may change the list and call notifyDataSetChanged. For example,
        // with number 3 and the list [a, b, c, ""], it drops the tile.
        autoHideShowAdd();

        // Listeners are set again on every bind, so a recycled row acts on its current position
        // and path.
        viewHolder.imgDelete.setOnClickListener(v -> {
            delete(position);
        });

        viewHolder.imgPhoto.setOnClickListener(v -> {
            if(TextUtils.isEmpty(path)){
                onClickAddListener.onClickAdd(position);
            }
        });

        return convertView;
    }

    /**
     * Removes the item; the add tile comes back on a drop to number - 1 entries when the list has
     * none.
     */
    private void delete(int position) {
        dataList.remove(position);
        // Example with number 3: from [a, b, c] without a tile, deleting b leaves two entries, so
        // "" is appended, giving [a, c, ""].
        if (dataList.size() == number - 1) {
            if (!isAdd) {
                isDelete = true;
                dataList.add("");
                isAdd = true;
            }

        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        showAdd();
    }

    public int getPhotoCount() {
        // Subtracts the tile, which is counted whenever isAdd is set.
        return isAdd ? getCount() - 1 : getCount();
    }

    public void addAllData(List<String> list){
        if (isAdd){
            // The tile is removed first so that new paths go before it; showAdd then puts it back
            // at the end if the list is still under number. For example, with number 9, adding 3
            // paths to [""] gives three paths plus the tile.
            HideAdd();
        }
        dataList.addAll(list);
        if (dataList.size() == number) {
                isDelete = false;
        }
        showAdd();

        notifyDataSetChanged();
    }

    public void showAdd() {
        if (dataList.size() < number) {
            dataList.add("");
            isAdd = true;
            notifyDataSetChanged();
        }

    }

    public void HideAdd(){
        int itemDiv = dataList.size() - 1;
        // Needs a non-empty list, since get(size - 1) on an empty list throws.
        if (TextUtils.isEmpty(dataList.get(itemDiv))){
            dataList.remove(itemDiv);
            isAdd = false;
            notifyDataSetChanged();
        }
    }

    public void autoHideShowAdd() {
        int itemDiv = dataList.size() - 1;
        if (itemDiv == number  && TextUtils.isEmpty(dataList.get(itemDiv) )) {
            dataList.remove(itemDiv);
            isAdd = false;
            isDelete = false;
            notifyDataSetChanged();
        } else if (!isAdd) {
               showAdd();
        }

    }


    public List<String> getDataList(){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if(!TextUtils.isEmpty(dataList.get(i))){
                list.add(dataList.get(i));
            }
        }
        return list;
    }


    class ViewHolder {
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnClickAddListener{
        void onClickAdd(int position);
    }


}
