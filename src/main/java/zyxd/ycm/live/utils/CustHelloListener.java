package zyxd.ycm.live.utils;

/** Quick-hello dialog: sends the chosen hello. */
public interface CustHelloListener {
    void SendMessage2(String message, String textId, String photoId);
}
