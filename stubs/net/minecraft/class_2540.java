// Stand-in for Minecraft's PacketByteBuf, over a Netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public int readableBytes() { return buf.readableBytes(); }

    public void method_52979(byte[] bytes) { buf.readBytes(bytes); }

    public void method_52983(byte[] bytes) { buf.writeBytes(bytes); }
}
