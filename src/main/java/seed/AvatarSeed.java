package seed;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Avatar;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars a kid profile can pick, ids 1 to 7 (the id is what the server stores as avatarId).
 */
public class AvatarSeed {

    public List<Avatar> createAvatars() {
        List<Avatar> avatars = new ArrayList<>();
        avatars.add(new Avatar(1, R.drawable.ic_avatar_1));
        avatars.add(new Avatar(2, R.drawable.ic_avatar_2));
        avatars.add(new Avatar(3, R.drawable.ic_avatar_3));
        avatars.add(new Avatar(4, R.drawable.ic_avatar_4));
        avatars.add(new Avatar(5, R.drawable.ic_avatar_5));
        avatars.add(new Avatar(6, R.drawable.ic_avatar_6));
        avatars.add(new Avatar(7, R.drawable.ic_avatar_7));
        return avatars;
    }
}
