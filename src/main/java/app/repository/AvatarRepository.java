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
}
