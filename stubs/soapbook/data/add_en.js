[
{"add_id": 1, "add_name": "Mugwort", "feature": "", "comment": "", "disable": 0},
{"add_id": 2, "add_name": "Coffee Grounds", "feature": "", "comment": "", "disable": 0},
{"add_id": 3, "add_name": "Milk", "feature": "", "comment": "", "disable": 0},
{"add_id": 4, "add_name": "Patchouli", "feature": "", "comment": "", "disable": 0},
{"add_id": 5, "add_name": "Green Tea Extracts", "feature": "", "comment": "", "disable": 0},
{"add_id": 6, "add_name": "Passion Fruit", "feature": "", "comment": "", "disable": 0},
{"add_id": 7, "add_name": "Aloe Vera", "feature": "", "comment": "", "disable": 0},
{"add_id": 8, "add_name": "Ginger", "feature": "", "comment": "", "disable": 0},
{"add_id": 9, "add_name": "Osmanthus", "feature": "", "comment": "", "disable": 0},
{"add_id": 10, "add_name": "Peppermint Essential Oil", "feature": "", "comment": "", "disable": 0},
{"add_id": 11, "add_name": "Tea Tree Essential Oil", "feature": "", "comment": "", "disable": 0},
{"add_id": 12, "add_name": "Citrus Essential Oil", "feature": "", "comment": "", "disable": 0},
{"add_id": 13, "add_name": "Citronella Essential Oil", "feature": "", "comment": "", "disable": 0},
{"add_id": 15, "add_name": "Lemongrass Essential Oil", "feature": "", "comment": "", "disable": 0}
]
