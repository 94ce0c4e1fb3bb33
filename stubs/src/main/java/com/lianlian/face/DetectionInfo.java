// Stand-in for the LianLian face SDK (com.lianlian.face), a vendor SDK not served on Maven Central: which edges of
// the detection frame the face touches.
package com.lianlian.face;

public class DetectionInfo {
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
}
