// Stand-in for Minecraft 1.21.1's ByteBufCodecs, not the real game. See README.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(FriendlyByteBuf buffer) {
            return buffer.readUtf();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, String value) {
            buffer.writeUtf(value);
        }
    };
}
