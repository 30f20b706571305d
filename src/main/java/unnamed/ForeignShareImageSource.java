package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.quaronia.gokudeli.ui.inviteuser.InviteUserShareForeignView;

import java.io.File;

/** Makes the invite share image (the invite-code view) into a JPEG file in the cache and emits that file. */
public final class ForeignShareImageSource implements SingleOnSubscribe<File> {
    private final InviteUserShareForeignView view;

    public ForeignShareImageSource(InviteUserShareForeignView view) {
        this.view = view;
    }

    @Override
    public void subscribe(SingleEmitter<File> emitter) throws Exception {
        emitter.onSuccess(DomesticShareImageSource.render(view, view.getPhotoName()));
    }
}
