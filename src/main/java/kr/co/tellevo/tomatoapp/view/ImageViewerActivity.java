package kr.co.tellevo.tomatoapp.view;

import androidx.databinding.DataBindingUtil;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActImageViewerBinding;
import kr.co.tellevo.tomatoapp.view.adapter.ImagePagerAdapter;

/**
 * 이미지 뷰어 (app:imgViewPager:): the extra "imgStr" holds the image URLs separated by commas, one page
 * each, with a dot per page under them; the close button finishes.
 */
public class ImageViewerActivity extends BaseActivity {

    private ActImageViewerBinding viewBinding;

    @Override
    protected void initStartView() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_image_viewer);
    }

    @Override
    protected void initDataBinding() {
        viewBinding.setLifecycleOwner(this);
        String[] images = getIntent().getStringExtra("imgStr").split(",");
        viewBinding.imagePager.setAdapter(new ImagePagerAdapter(this, images));
        viewBinding.indicator.setViewPager(viewBinding.imagePager);
    }

    @Override
    protected void initAfterBinding() {
        viewBinding.btnClose.setOnClickListener(v -> finish());
    }
}
