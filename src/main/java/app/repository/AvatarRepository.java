package app.repository;

import com.obvira.smartsketcher.domain.model.Avatar;

import java.util.List;

import seed.AvatarSeed;

public class AvatarRepository {

    private final List<Avatar> avatars;

    public AvatarRepository() {
        this.avatars= new AvatarSeed().createAvatars();
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }

    /**
     * The avatar with this id; the first one when no avatar has it (or the id is null).
     */
    public Avatar getAvatar(Integer avatarId) {
        for (Avatar avatar : avatars) {
            if (avatarId != null && avatar.getAvatarId() == avatarId) {
                return avatar;
            }
        }
        return avatars.get(0);
    }
}
