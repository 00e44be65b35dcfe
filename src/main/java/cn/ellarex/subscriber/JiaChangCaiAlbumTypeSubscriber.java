package cn.ellarex.subscriber;

import androidx.lifecycle.Lifecycle;

import cn.ellarex.bean.JiaChangCaiAlbum;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

import java.util.List;

public abstract class JiaChangCaiAlbumTypeSubscriber extends BaseSubscriber<List<JiaChangCaiAlbum>> {

    private final int albumId;

    public JiaChangCaiAlbumTypeSubscriber(Lifecycle lifecycle, int albumId) {
        super(lifecycle);
        this.albumId = albumId;
    }

    @Override
    public void onSuccess(BaseResult<List<JiaChangCaiAlbum>> result) {
        // A null or empty list and a list with no matching id both end in the same onFailed(-1)
        // call.
        List<JiaChangCaiAlbum> data = result.getData();
        if (data == null || data.isEmpty()) {
            onFailed(-1, "data is empty");
            return;
        }
        JiaChangCaiAlbum jiaChangCaiAlbum = null;
        for (JiaChangCaiAlbum album : data) {
            // The first album whose id equals albumId wins; later duplicates are ignored.
            if (albumId == album.getId()) {
                jiaChangCaiAlbum = album;
                break;
            }
        }
        if (jiaChangCaiAlbum == null) {
            onFailed(-1, "data is empty");
            return;
        }
        onSuccess(jiaChangCaiAlbum);
    }

    /**
     * Only ever called with a non-null album.
     */
    protected abstract void onSuccess(JiaChangCaiAlbum album);

}
