// Stand-in for the Baijiayun download SDK's DownloadModel (com.baijiayun.download), which no registry serves:
// the type the live module passes between screens (Intent extras of the local replay).
package com.baijiayun.download;

import java.io.Serializable;

public class DownloadModel implements Serializable {
}
