/*
 * Shows one page per image string, loading each into its page with Glide while an animated loading
 * image covers it. The loading image is hidden once the picture is ready. Any failed load shows a
 * toast and finishes the whole activity.
 */
package kr.co.tellevo.tomatoapp.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.tellevo.tomatoapp.R;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>{

    private Activity mActivity;
    /**
     * Each element is passed to Glide's load as is, and the array length sets the page count.
     */
    private String[] images;


    public ImagePagerAdapter(Activity mActivity, String[] images) {
        this.mActivity = mActivity;
        this.images = images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pager, parent, false);
        return new ImageViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemPhotoView;
        private ImageView imgLoadingGif;

        public ImageViewHolder(View view) {
            super(view);
            itemPhotoView = view.findViewById(R.id.itemPhotoView);
            imgLoadingGif = view.findViewById(R.id.imgLoadingGif);
        }

        public void bind(String image) {
            // Pages are recycled and an earlier successful load hid the loading image, so it is
            // made visible again before each new load.
            showLoadingGif();

            Glide
                    .with(mActivity)
                    .load(image)
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failure on any single page closes the whole activity after showing
                            // the message.
                            Toast.makeText(mActivity.getApplicationContext(), "이미지를 불러올 수 없습니다.", Toast.LENGTH_LONG).show();
                            mActivity.finish();
                            // Returning false from either callback leaves Glide to finish its
                            // normal handling of the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imgLoadingGif.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(itemPhotoView);
        }

        // Gif 이미지 로드
        private void showLoadingGif() {
            imgLoadingGif.setVisibility(View.VISIBLE);
            // Loads the raw animation resource through Glide into the overlay view.
            Glide.with(mActivity).load(R.raw.loading_motion_black_bg).into(imgLoadingGif);
        }

    }
}
