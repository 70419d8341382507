/*
 * Holds two booleans, success and isBlock, set together by the only constructor and changeable
 * later through setters; there is no no-argument constructor.
 */
package com.quaronia.live.data.enumerable;

public class BlockUserData {

    private boolean success;
    private boolean isBlock;

    public BlockUserData(boolean success, boolean isBlock) {
        this.success = success;
        this.isBlock = isBlock;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
