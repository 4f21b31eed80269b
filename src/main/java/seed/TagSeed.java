/*
 * Builds the fixed list of eleven interest tags. Each tag pairs an id with a label string, an icon
 * and a colour resource.
 */
package seed;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests a kid profile can pick, ids 1 to 11 in the order of the interest views
 * (ProfileInterestsFragment pairs them by index); the id is what the server stores in tags.
 */
public class TagSeed {

    /**
     * Returns a new list on each call, ordered by id, so index i holds id i + 1. Callers pair
     * views with tags by index, so inserting or reordering an entry shifts every later pairing and
     * changes the ids stored for those interests.
     */
    public List<Tag> createTags() {
        List<Tag> tags = new ArrayList<>();
        tags.add(new Tag(1, R.string.prf_tag_boats, R.drawable.ic_interest_boat, R.color.interest_boat));
        tags.add(new Tag(2, R.string.prf_tag_urban, R.drawable.ic_interest_interior, R.color.interest_interior));
        tags.add(new Tag(3, R.string.prf_tag_sea, R.drawable.ic_interest_landscape, R.color.interest_landscape));
        tags.add(new Tag(4, R.string.prf_tag_legend, R.drawable.ic_interest_manga, R.color.interest_manga));
        tags.add(new Tag(5, R.string.prf_tag_cars, R.drawable.ic_interest_portrait, R.color.interest_portrait));
        tags.add(new Tag(6, R.string.prf_tag_dinosaurs, R.drawable.ic_interest_sakura, R.color.interest_sakura));
        tags.add(new Tag(7, R.string.prf_tag_space, R.drawable.ic_interest_spaceship, R.color.interest_spaceship));
        tags.add(new Tag(8, R.string.prf_tag_airplanes, R.drawable.ic_interest_tatoo, R.color.interest_tatoo));
        tags.add(new Tag(9, R.string.prf_tag_animals, R.drawable.ic_interest_wildlife, R.color.interest_wildlife));
        tags.add(new Tag(10, R.string.prf_tag_languages, R.drawable.ic_interest_calligraphy, R.color.interest_calligraphy));
        tags.add(new Tag(11, R.string.prf_tag_transportation, R.drawable.ic_interest_design, R.color.interest_design));
        return tags;
    }
}
