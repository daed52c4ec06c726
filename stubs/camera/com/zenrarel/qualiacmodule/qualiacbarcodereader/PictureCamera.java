// Stand-in for the device's camera app: it answers a picture request with the picture a test hands it.
package com.zenrarel.qualiacmodule.qualiacbarcodereader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * What the camera app does with an ACTION_IMAGE_CAPTURE intent: the photo a person takes is
 * written to the intent's EXTRA_OUTPUT, through the content resolver as any app would.
 */
public final class PictureCamera {

    private PictureCamera() {
    }

    /**
     * A person takes a photo whose picture has these bytes. Returns the camera app's result code:
     * RESULT_OK once written, RESULT_CANCELED when the intent names no place to write it.
     */
    public static int takePicture(Context context, Intent captureIntent, byte[] picture) throws IOException {
        Uri output = captureIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            return Activity.RESULT_CANCELED;
        }
        try (OutputStream stream = context.getContentResolver().openOutputStream(output)) {
            stream.write(picture);
        }
        return Activity.RESULT_OK;
    }
}
