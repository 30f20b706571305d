/*
 * Screen for activating a VIP card by password, with a grid of recommended packages below it. Once
 * views are bound, it connects the grid adapter to the subjects list and sets the back button's
 * visibility from the type extra. It then loads recommendations on an IO thread and hands the
 * result to IdentifyCardRecommendConsumer on the main thread. Clicks activate the card, open the
 * buy or main screens, or close this one. showDialog reports outcomes with a positive button
 * handled by ActivateVipClickListener.
 */
package com.quaronia.gokudeli.identifycard;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.identifycard.views.NoScrollGridView;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.main.home.data.RecommendData;
import com.quaronia.gokudeli.main.order.data.VipActivateData;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity_;
import com.quaronia.gokudeli.vip.BuyVipActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.DialogHelper;
import unnamed.IdentifyCardErrorConsumer;
import unnamed.IdentifyCardRecommendConsumer;
import unnamed.IdentifyCardSuccessConsumer;
import unnamed.ActivateVipClickListener;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RecommendType;
import unnamed.RecommendListener;
import unnamed.SubjectsAdapter;
import unnamed.VipCardApi;
import unnamed.ToastHelper;

@EActivity()
public class IdentifyCardActivity extends BaseActivity {
  @Extra
  int type;
  @ViewById
  public EditText passwordInput;
  @ViewById
  NoScrollGridView foodsGrid;
  @ViewById
  ImageView backButton;
  public VipActivateData vipActivateData;
  public List<RecommendData.DataBeanX.DataBean.SubjectsBean> subjects = new ArrayList<>();
  public SubjectsAdapter adapter;

  @AfterViews
  protected final void updateCurrentPage() {
    super.setTranslucentStatusBar(true);
    adapter = new SubjectsAdapter(this,subjects);
    adapter.itemListener = itemClickListener;
    foodsGrid.setAdapter(adapter);
    // type stays 0 when no extra is passed, which hides the back button; any other value shows it.
    backButton.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    queryFoods();
  }

  private void queryFoods() {
    final RecommendListener recommendTask = new RecommendListener(new RecommendType());
    AsyncHttpClient.RequestParams.RequestParamsBuilder requestParamsBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
    requestParamsBuilder.url = "package/recommend";
    // The request runs with recommendTask as its listener, and that same object is the stream
    // subscribed to below.
    AsyncHttpClient.execute(requestParamsBuilder.build(), recommendTask).load();
    // call the command in the background, and subscribe the result in the main thread
    super.addDisposable(recommendTask
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new IdentifyCardRecommendConsumer(this)));
  }

  @Click
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.tv_identify:
        String password = passwordInput.getText().toString().trim();
        // The password is trimmed first, so input of only spaces counts as empty and shows the tip
        // instead of calling the API.
        if (TextUtils.isEmpty(password)) {
          ToastHelper.makeText(this, R.string.vip_password_no_empty_tip, Toast.LENGTH_SHORT).show();
          return;
        }
        super.addDisposable(VipCardApi.activateCard(password)
                .subscribe(new IdentifyCardSuccessConsumer(this), new IdentifyCardErrorConsumer(this)));
        break;
      case R.id.tv_buy_vip:
        BuyVipActivity_.intent(this).start();
        break;
      case R.id.tv_go_around:
        // No break follows, so after starting the main screen, control falls into the img_back
        // case and this screen finishes too.
        startActivity(MainActivity_.intent(this).get());
      case R.id.img_back:
        finish();
        break;
    }

  }

  ///////////////////////////////////////////////////////////////////////////
  // 弹出框
  ///////////////////////////////////////////////////////////////////////////
  public void showDialog(String title, String content, boolean isClose) {
    // Nothing is shown when both title and content are empty. An empty title falls back to the
    // content: with content "Activated" and no title, the dialog is titled and worded "Activated".
    if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
      String finalTitle = TextUtils.isEmpty(title) ? content : title;
      DialogHelper.Builder dialogBuilder = DialogHelper.createBuilder(getSupportFragmentManager());
      dialogBuilder.title = finalTitle;
      dialogBuilder.message = content;
      dialogBuilder.positiveListener = new ActivateVipClickListener(this,isClose);
      dialogBuilder.show();
    }
  }

  /**
   * Each grid item click opens the shop detail screen for the clicked package id.
   */
  private SubjectsAdapter.ItemClickListener itemClickListener = new SubjectsAdapter.ItemClickListener() {
    @Override
    public  final void onItemClick(String id) {
      ShopDetailActivity_.intent(IdentifyCardActivity.this).putPackageId(id).start();
    }
  };
}
