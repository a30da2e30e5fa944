package unnamed;

public class GroupMetadataItem extends MetadataItem{

	/**
	 * Creates the group metadata item
	 */
	public GroupMetadataItem()
	{
		// The key starts with the © character, so the source encoding must keep it intact.
		super("©grp");
	}

}
