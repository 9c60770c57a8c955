package tv.danmaku.ijk.media.widget.utils;

import java.io.Serializable;

/**
 * A programme of the player's programme list: its start time, name and "date time" of play.
 */
public class Program implements Serializable {
    private static final long serialVersionUID = 1L;
    public String epgtime;
    private String programName;
    private String playDate;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }
}
