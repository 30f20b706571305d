/*
 * Lets the user type or scan a payment card, then either saves it on the server or hands it back
 * to the caller. Once the views are bound, the page shows a brand icon for each brand in
 * supportCardList. handleClick serves all four tappable views. The next button validates the
 * fields, builds a Stripe Card, checks its brand against that same list, and then either calls
 * BankCardApi or returns the card in the result intent. The scan button asks for the camera
 * permission, onRequestPermissionsResult opens the card.io scanner, and onActivityResult copies
 * the scanned number and image into the form.
 */
package com.quaronia.gokudeli.pay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.ui.activity.RequirePermissions;
import com.quaronia.ui.roundimageview.RoundedImageView;
import com.stripe.android.model.Card;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.card.payment.i18n.locales.LocalizedStringsEN;
import io.card.payment.i18n.locales.LocalizedStringsJA;
import io.card.payment.i18n.locales.LocalizedStringsKO;
import io.card.payment.i18n.locales.LocalizedStringsZH_HANS;
import io.card.payment.i18n.locales.LocalizedStringsZH_HANT_TW;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AddCardFailureConsumer;
import unnamed.BankCardApi;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.MultiLanguageUtil;
import unnamed.ToastHelper;

/**
 * The camera permission declared here is the one onRequestPermissionsResult acts on to open the
 * scanner; views and supportCardList are filled in by the AddCardActivity_ subclass before
 * updateCurrentPage runs.
 */
@EActivity
@RequirePermissions(Manifest.permission.CAMERA)
public class AddCardActivity extends TitledActivity {

    @ViewById
    TextView nextButton;
    @ViewById
    EditText cardNumberInput;
    @ViewById
    EditText cardDateInput;
    @ViewById
    EditText cvvInput;
    @ViewById
    LinearLayout cardLayout;
    @ViewById
    ImageView visaIcon;
    @ViewById
    ImageView mastercardIcon;
    @ViewById
    ImageView jcbIcon;
    @ViewById
    ImageView amexIcon;
    @ViewById
    ImageView unionPayIcon;
    @ViewById
    ImageView dinersIcon;
    @ViewById
    LinearLayout scanCardLayout;
    @ViewById
    TextView saveCardToggle;
    @ViewById
    RoundedImageView resultImage;
    /**
     * Brand names accepted for new cards, compared case-insensitively with the Stripe brand; it
     * drives both the icons shown and the support check, and stays null if the extra was not
     * passed.
     */
    @Extra
    ArrayList<String> supportCardList;
    /**
     * Result of the latest brand check in handleClick; it is reset to false before each check.
     */
    private boolean cardSupported;
    /**
     * Holds the pending save request so that onDestroy can cancel it and its callback does not run
     * on a finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs once the views are bound. Each list entry is matched against six fixed brand names
     * ignoring case, so "visa" and "VISA" both show the Visa icon; entries that match none are
     * ignored, and duplicates just set the same icon visible again.
     */
    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.add_new_card);
        //暂定将默认状态设置成选中保存卡信息状态
        saveCardToggle.setSelected(true);
        DisplayUtils.showSoftKeyboard(cardNumberInput);
        for (int i = 0, size = supportCardList.size(); i < size; i++) {
            String cardBank = supportCardList.get(i);
            if (cardBank.equalsIgnoreCase("UnionPay")) {
                unionPayIcon.setVisibility(View.VISIBLE);
            }
            if (cardBank.equalsIgnoreCase("Visa")) {
                visaIcon.setVisibility(View.VISIBLE);
            }
            if (cardBank.equalsIgnoreCase("Mastercard")) {
                mastercardIcon.setVisibility(View.VISIBLE);
            }
            if (cardBank.equalsIgnoreCase("JCB")) {
                jcbIcon.setVisibility(View.VISIBLE);
            }
            if (cardBank.equalsIgnoreCase("American Express")) {
                amexIcon.setVisibility(View.VISIBLE);
            }
            if (cardBank.equalsIgnoreCase("Diners Club")) {
                dinersIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler for the four views; tv_next is nextButton and tv_save_card is saveCardToggle, as
     * bound in AddCardActivity_.
     */
    @Click(value = {R.id.tv_save_card, R.id.tv_next, R.id.tv_tip, R.id.tv_scan})
    protected final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // Opens nothing directly; the scanner is started from onRequestPermissionsResult
                // once the camera permission is granted.
                requestRequiredPermissions();
                break;
            case R.id.tv_tip:
                String title = getString(R.string.save_bank_card_tip_title);
                String msg = getString(R.string.save_bank_card_tip_content);
                // Shows no dialog when both strings are empty; if only the title is empty the
                // message doubles as the title, so title "" and message "Tip" give a dialog titled
                // and reading "Tip".
                if (TextUtils.isEmpty(msg) && TextUtils.isEmpty(title)) {
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    title = msg;
                }
                DialogHelper.Builder dialog = DialogHelper.createBuilder(getSupportFragmentManager());
                dialog.title = title;
                dialog.message = msg;
                dialog.positiveListener = new DialogHelper.EmptyClickListener();
                dialog.show();
                break;
            case R.id.tv_save_card:
                // The selected state is the save flag that the next button reads; it starts out
                // selected.
                if (saveCardToggle.isSelected()) {
                    saveCardToggle.setSelected(false);
                } else {
                    saveCardToggle.setSelected(true);
                }
                break;
            case R.id.tv_next:
                // Checks run in order and stop at the first failure, each with its own toast: the
                // number, then a date of exactly four characters after trimming, then the CVV.
                if (TextUtils.isEmpty(cardNumberInput.getText().toString().trim())) {
                    ToastHelper.makeText(this, R.string.please_input_bank_card, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cardDateInput.getText().toString().trim().length() != 4) {
                    ToastHelper.makeText(this, R.string.bank_date_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cvvInput.getText().toString().trim())) {
                    ToastHelper.makeText(this, R.string.please_input_bank_card_cvv, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each early return below hides the progress dialog again before showing its
                // toast.
                showProgressDialog();
                final String cardNumber;
                final String cardMonth;
                final String cardYear;
                final String cardCVV;
                // Spaces are removed from the number, so "1234 5678 9012" becomes "123456789012";
                // the date splits as MMYY, so "0927" gives month "09" (9) and year "27" (27).
                cardNumber = cardNumberInput.getText().toString().replace(" ", "");
                cardMonth = cardDateInput.getText().toString().substring(0, 2);
                cardYear = cardDateInput.getText().toString().substring(2);
                cardCVV = cvvInput.getText().toString().trim();
                final Card card = new Card(cardNumber, Integer.parseInt(cardMonth), Integer.parseInt(cardYear), cardCVV);
                // When the card fails validation, the toast names the date if the expiry itself is
                // invalid, and the card details otherwise.
                if (!card.validateCard()) {
                    hideProgressDialog();
                    ToastHelper.makeText(this, card.validateExpiryDate() ? R.string.card_info_error : R.string.bank_date_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The brand Stripe derives from the number must equal one of the listed names,
                // ignoring case; a null list lets no brand pass.
                cardSupported = false;
                if (supportCardList != null) {
                    for (int i = 0; i < supportCardList.size(); i++) {
                        if (card.getBrand().equalsIgnoreCase(supportCardList.get(i))) {
                            cardSupported = true;
                            break;
                        }
                    }
                }
                if (!cardSupported) {
                    ToastHelper.makeText(this, R.string.no_support_card, Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    return;
                }
                // With saving on, the card goes to the server and the page closes only on code 0.
                // Code 200015 shows the already-added message and keeps the form open. Any other
                // code, including a missing code read as -1, shows a generic failure.
                if (saveCardToggle.isSelected()) {
                    final Disposable subscription = BankCardApi.submitBankCard(cardMonth, cardYear, cardNumber, cardCVV, card.getBrand())
                            .subscribe(new Consumer<JSONObject>() {
                                @Override
                                public final void accept(JSONObject response) throws Exception {
                                    hideProgressDialog();
                                    int status = response.optInt("code", -1);
                                    if (status == 0) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else if (status == 200015) {
                                        ToastHelper.makeText(AddCardActivity.this, R.string.already_add_bank_card, Toast.LENGTH_SHORT).show();
                                    } else {
                                        ToastHelper.makeText(AddCardActivity.this, R.string.operate_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new AddCardFailureConsumer(this));
                    disposables.add(subscription);
                } else {
                    // With saving off, nothing is sent; the caller receives the card fields as
                    // extras, with month and year turned back into strings from the parsed ints,
                    // so "09" comes back as "9".
                    Intent intent = new Intent();
                    intent.putExtra("card_num", card.getNumber());
                    intent.putExtra("card_month", String.valueOf(card.getExpMonth()));
                    intent.putExtra("card_year", String.valueOf(card.getExpYear()));
                    intent.putExtra("card_cvv", card.getCVC());
                    intent.putExtra("card_bank", card.getBrand());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        for (Pair<String, Boolean> permission : permissions) {
            if (!permission.second) {
                continue;
            }
            switch (permission.first) {
                case Manifest.permission.CAMERA:
                    // open the card.io scanner; the result comes back in onActivityResult
                    Intent scanIntent = new Intent(this, CardIOActivity.class);
                    // The scanner asks only for the number; expiry and CVV are still typed into
                    // the form, and returnCardImage lets onActivityResult show the captured image.
                    scanIntent.putExtra("io.card.payment.requireExpiry", false);
                    scanIntent.putExtra("io.card.payment.requireCVV", false);
                    scanIntent.putExtra("io.card.payment.requirePostalCode", false);
                    scanIntent.putExtra("io.card.payment.hideLogo", true);
                    scanIntent.putExtra("io.card.payment.useCardIOLogo", false);
                    scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
                    scanIntent.putExtra("io.card.payment.returnCardImage", true);

                    // Picks the scanner language from the saved app locale: "zh_TW" gives
                    // traditional Chinese, "zh", "en", "ja" and "ko" get their own strings, and
                    // any other value, such as "fr", falls back to simplified Chinese.
                    MultiLanguageUtil.getInstance();
                    String autoLocale = MultiLanguageUtil.getSavedLocale();
                    String languageOrLocale = null;
                    switch (autoLocale) {
                        case "zh":
                            languageOrLocale = new LocalizedStringsZH_HANS().getName();
                            break;
                        case "zh_TW":
                            languageOrLocale = new LocalizedStringsZH_HANT_TW().getName();
                            break;
                        case "en":
                            languageOrLocale = new LocalizedStringsEN().getName();
                            break;
                        case "ja":
                            languageOrLocale = new LocalizedStringsJA().getName();
                            break;
                        case "ko":
                            languageOrLocale = new LocalizedStringsKO().getName();
                            break;
                        default:
                            languageOrLocale = new LocalizedStringsZH_HANS().getName();
                            break;
                    }
                    scanIntent.putExtra("io.card.payment.languageOrLocale", languageOrLocale);
                    // Request code 103 is the one onActivityResult checks for the scan result.
                    startActivityForResult(scanIntent, 103);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one that returns no data, leaves the form unchanged.
        if (data == null || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 103:
                DisplayUtils.hideSoftKeyboard(this);
                // Only the number is copied into the form, and the scan prompt is replaced by the
                // captured card image.
                if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                    CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
                    String cardNumber = scanResult.cardNumber;
                    cardNumberInput.setText(cardNumber);
                    scanCardLayout.setVisibility(View.GONE);
                    resultImage.setVisibility(View.VISIBLE);
                    Bitmap bitmap = CardIOActivity.getCapturedCardImage(data);
                    resultImage.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
