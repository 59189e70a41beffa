/*
 * Holds integer message ID constants; only the volume-change ID is defined here.
 */
package jo.android.util;

public class JoConst {

    /**
     * 外部命令
     */
    public static final int msg_id_volume_change = 100000; // 音量改变
    
   
}
