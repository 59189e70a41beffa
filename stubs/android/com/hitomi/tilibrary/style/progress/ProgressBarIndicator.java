// Stand-in for Transferee's ProgressBarIndicator: set on a TransferConfig, the viewer shows a spinner while a picture loads.
package com.hitomi.tilibrary.style.progress;

public class ProgressBarIndicator {
}
