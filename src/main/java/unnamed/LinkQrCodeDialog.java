/*
 * Builds the dialog with the CustomDialog style and shows url twice: as text and as a 512-pixel
 * square QR code. A click on the confirm view closes the dialog. The dismiss hook is set in the
 * constructor and wraps the listener so that it receives this dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mm.michat.R;

/**
 * Shows a link as a QR code (with the link under it) for another phone to scan; the close button
 * ends it and the listener hears that it was dismissed.
 */
public class LinkQrCodeDialog extends Dialog {

    /** Told that the dialog has closed. */
    public interface OnDismissListener {
        void onDismiss(Dialog dialog);
    }

    /**
     * Width and height of the QR bitmap in pixels; the encoder scales the code to fill this
     * square.
     */
    private static final int SIZE = 512;

    private final String url;

    public LinkQrCodeDialog(Context context, final OnDismissListener listener, String url) {
        super(context, R.style.CustomDialog);
        this.url = url;
        setOnDismissListener(dialog -> listener.onDismiss(LinkQrCodeDialog.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_link_qr_code_dialog);
        ((TextView) findViewById(R.id.h7c_content)).setText(url);
        // If encoding fails, the text still shows and the image view stays empty.
        try {
            ((ImageView) findViewById(R.id.h7c_qr)).setImageBitmap(qrCode(url));
        } catch (WriterException e) {
            Logger.e(e.getMessage());
        }
        findViewById(R.id.h7c_confirm).setOnClickListener(v -> dismiss());
    }

    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The matrix is read by x then y, and pixel rows are stored one after another, so
                // the pixel at (x, y) lands at y * 512 + x.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 has no alpha, which is enough for black and white, and takes 2 bytes a pixel:
        // 512 × 512 × 2 = 512 KB, half the memory of ARGB_8888.
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.RGB_565);
    }
}
